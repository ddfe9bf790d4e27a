/*
 * Shows a read-only ListView summary of chosen meals: image, name, remarks, unit price, count and
 * a line total for each row. Views are cached in a ViewHolder kept in the row's tag. There are no
 * click handlers, so rows only reflect the counts already stored on the beans.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;
import com.dorderel.wuhaienterprise.utils.MoneyUtil;

import java.util.ArrayList;

public class ConfirmBookAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<BookEnity.RESULTBean.RowsBean> list;

    public ConfirmBookAdapter(Context mContext, ArrayList<BookEnity.RESULTBean.RowsBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout parameters from the item XML are
            // not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_book, null);
            holder.pic = view.findViewById(R.id.pic);
            holder.title = view.findViewById(R.id.title);
            holder.remark = view.findViewById(R.id.remark);
            holder.price = view.findViewById(R.id.price);
            holder.number = view.findViewById(R.id.number);
            holder.count = view.findViewById(R.id.count);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BookEnity.RESULTBean.RowsBean item = list.get(i);

        // This is the same Glide chain as the booking list: center crop, then rounding, with the
        // same default picture for loading and errors.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                .placeholder(R.mipmap.yydc_moren)//占位图
                .crossFade()
                .error(R.mipmap.yydc_moren)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.pic);

        holder.title.setText(item.getMealName());
        holder.remark.setText(item.getRemarks());

        holder.price.setText("¥" + item.getUnitPrice());
        // The count is shown exactly as stored on the bean.
        holder.number.setText(item.getNumber());
        // The line total comes from MoneyUtil.mul on the count and unit price strings with 2 as
        // the last argument, prefixed with ¥.
        holder.count.setText("¥" + MoneyUtil.mul(item.getNumber(), item.getUnitPrice(), 2));

        return view;
    }


    class ViewHolder {
        ImageView pic;
        TextView title;
        TextView remark;
        TextView price;
        TextView number;
        TextView count;
    }
}
