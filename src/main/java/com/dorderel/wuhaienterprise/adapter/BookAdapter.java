/*
 * Binds each bookable meal row: the picture goes through a center crop and then a rounded
 * transform, and the name, remarks, ¥-prefixed price and a counter are filled in. The two click
 * handlers close over the row's holder, its count TextView and its bean, so they always act on the
 * position last bound to that view. A press changes the count only when a listener is attached,
 * which keeps the shown count in step with what the listener has been told.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;

/**
 * Adapter for bookable meals. A row's quantity lives in its TextView and on the item, and
 * every change is reported to numberChangeListener as a Bundle with type, id, price and the item.
 */
public class BookAdapter extends BaseQuickAdapter<BookEnity.RESULTBean.RowsBean> {

    Context context;

    public BookAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_book;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BookEnity.RESULTBean.RowsBean item) {
        ImageView pic = holder.getView(R.id.pic);
        // Glide applies CenterCrop first and the rounded transform second, so the corners are cut
        // from the already cropped bitmap. The same default picture is used while loading and on
        // failure, and the RESULT disk cache stores the transformed image.
        Glide.with(context)
                .load(item.getImgUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                .placeholder(R.mipmap.yydc_moren)//占位图
                .crossFade()
                .error(R.mipmap.yydc_moren)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(pic);

        holder.setText(R.id.title, item.getMealName());
        holder.setText(R.id.remark, item.getRemarks());

        // The unit price is shown as the raw string after the ¥ sign, with no number formatting.
        holder.setText(R.id.price, "¥" + item.getUnitPrice());

        final TextView number = holder.getView(R.id.number);
        // Every bind shows the item's stored number (0 when none), so a row scrolled back into view
        // keeps the count the screen's total is made of. The reduce row shows only above 0.
        number.setText(TextUtils.isEmpty(item.getNumber()) ? "0" : item.getNumber());

        // This compares against the text set just above, so a missing number and "0" both hide the
        // reduce control.
        holder.setVisible(R.id.ll_reduce, !"0".equals(number.getText().toString()));

        holder.getView(R.id.reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the TextView rather than the bean; each change writes
                // both, so they agree.
                int current = Integer.valueOf(number.getText().toString());

                // At a count of 1 or less this press takes the count to 0 or below, so the reduce
                // control is hidden.
                if (current <= 1) {
                    holder.setVisible(R.id.ll_reduce, false);
                }

                if (numberChangeListener != null) {
                    number.setText((current - 1) + "");
                    // The bean gets the exact text now shown, for example "3" becomes "2".
                    item.setNumber(number.getText().toString());

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "reduce");
                    bundle.putString("id", item.getId());
                    bundle.putString("price", item.getUnitPrice());

                    // putSerializable requires the bean to be Serializable, and the whole bean
                    // goes along with the id and price.
                    bundle.putSerializable("item", item);

                    numberChangeListener.onNumberChange(bundle);
                }
            }
        });

        holder.getView(R.id.plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any plus press makes reduce visible, because the count rises from at least 0 to
                // at least 1.
                holder.setVisible(R.id.ll_reduce, true);
                int current = Integer.valueOf(number.getText().toString());

                if (numberChangeListener != null) {
                    // For example, "0" becomes "1", and the bean then carries "1".
                    number.setText((current + 1) + "");
                    item.setNumber(number.getText().toString());

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "plus");
                    bundle.putString("id", item.getId());
                    bundle.putString("price", item.getUnitPrice());

                    bundle.putSerializable("item", item);

                    numberChangeListener.onNumberChange(bundle);
                }
            }
        });
    }
}
