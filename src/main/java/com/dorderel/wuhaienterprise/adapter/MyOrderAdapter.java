/*
 * Binds each order row of a BaseQuickAdapter list: it loads the goods picture, fills in the name,
 * price, count and totals, and uses the order status code to pick which of two action buttons to
 * show. Both buttons pass the row item and an action index to the one listener set through
 * setBtnClickListener, and the adapter acts on nothing itself. The status is read again when a
 * button is tapped, so the index always matches the item that row currently shows.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MyOrderEnity;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEnity.RESULTBean.RowsBean> {
    Context context;

    public MyOrderAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_my_order;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyOrderEnity.RESULTBean.RowsBean item) {
        ImageView pic = (ImageView) helper.getView(R.id.pic);
        // The URL is the image host plus the item's key. The same drawable serves as placeholder
        // and error image.
        Glide.with(context)
                .load("https://img-cdn.example/"+item.getImgKey())
                .centerCrop()
                .placeholder(R.mipmap.zsgh_phsc_picture_goods_two)
                .crossFade()
                .error(R.mipmap.zsgh_phsc_picture_goods_two)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(pic);
        helper.setText(R.id.name,item.getGoodsName());
        helper.setText(R.id.price,item.getItemPricing());
        helper.setText(R.id.number,item.getTotalNum());
        // A total of 3 becomes the "共3件商品" summary, and the total price gets a "¥" prefix.
        helper.setText(R.id.count_number,"共"+item.getTotalNum()+"件商品");
        helper.setText(R.id.count_price,"¥"+item.getTotalPrice());
        helper.setText(R.id.status,item.getOrderStatusText());
        final TextView left=(TextView)helper.getView(R.id.left);
        final TextView right=(TextView)helper.getView(R.id.right);
        // Status "00" shows cancel and pay, and "10" shows only confirm receipt. "20" hides the
        // whole action bar, while "98", "99" and "30" show only delete.
        if ("00".equals(item.getOrderStatus())){
            helper.setVisible(R.id.ll_status,true);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            left.setText("取  消");
            right.setText("付  款");
        }else if ("10".equals(item.getOrderStatus())){
            helper.setVisible(R.id.ll_status,true);
            left.setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);
            right.setText("确认收货");
        }else if ("20".equals(item.getOrderStatus())){
            helper.setVisible(R.id.ll_status,false);
        }else if ("98".equals(item.getOrderStatus())||"99".equals(item.getOrderStatus())||"30".equals(item.getOrderStatus())){
            helper.setVisible(R.id.ll_status,true);
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.GONE);
            left.setText("删  除");
        }
        // Sends "1" for status "00" and "2" for "98", "99" or "30". Any other status sends
        // nothing, and nothing at all happens while no listener is set.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if ("00".equals(item.getOrderStatus())){
                        clickListener.onChooseClick(item, "1");
                    }else if ("98".equals(item.getOrderStatus())||"99".equals(item.getOrderStatus())||"30".equals(item.getOrderStatus())){
                        clickListener.onChooseClick(item, "2");
                    }
                }
            }
        });
        // Sends "3" (pay) for status "00" and "4" (confirm receipt) for "10".
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if ("00".equals(item.getOrderStatus())){
                        clickListener.onChooseClick(item, "3");
                    }else if ("10".equals(item.getOrderStatus())){
                        clickListener.onChooseClick(item, "4");
                    }
                }
            }
        });

    }
    /**
     * The listener is public and may be null, and each click checks it first. That lets it be set
     * after the adapter is in use.
     */
    public OnbtnClickListener clickListener;
    public void setBtnClickListener(OnbtnClickListener addClickListener) {
        this.clickListener = addClickListener;
    }
    /**
     * index: 1取消 2删除 3付款 4确认收货
     */
    public interface OnbtnClickListener {
        void onChooseClick(MyOrderEnity.RESULTBean.RowsBean enity,String index);
    }
}
