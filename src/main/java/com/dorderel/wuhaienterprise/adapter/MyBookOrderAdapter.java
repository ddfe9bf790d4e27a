/*
 * Binds each meal order to a row that shows its creation time, status text and total price, an
 * action button chosen by status, and a nested ListView of the order's meals. On every bind the
 * nested list gets a fresh anonymous BaseAdapter that reads the order's details list on each call,
 * and the list is then handed to ToolsUtils.setListViewHeightBasedOnChildren. Button taps do not
 * change the order here. They are forwarded in a Bundle to the listener, if one is set, and the
 * listener decides what cancelling or confirming does.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MyBookOrderEnity;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.widget.MyTextView;

public class MyBookOrderAdapter extends BaseQuickAdapter<MyBookOrderEnity.RESULTBean.RowsBean> {
    Context context;

    public MyBookOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int attachLayoutRes() {
        // Row layout; it must contain every id read in convert, such as cancel, count, state, time
        // and order_list.
        return R.layout.item_my_book_order;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyBookOrderEnity.RESULTBean.RowsBean item) {
        TextView cancel = (TextView) holder.getView(R.id.cancel);
        TextView count = (TextView) holder.getView(R.id.count);
        TextView state = (TextView) holder.getView(R.id.state);
        holder.setText(R.id.time,item.getCreateDate());
        state.setText(item.getOrderStatusText());
        // The order total uses the full-width yen sign, while the meal rows below use the
        // half-width one.
        count.setText("￥"+item.getTotalPrice());
        // The button offers what the order's status allows: "1" booked (booking still open):
        // cancel; "3" booking closed, meal not yet taken: take it; "4" deli order: cancel it. A tap
        // hands the whole order to the listener under the Bundle key "item", the action under "type".
        final String type = "1".equals(item.getOrderStatus()) ? "cancel"
                : "3".equals(item.getOrderStatus()) ? "takeMeal"
                : "4".equals(item.getOrderStatus()) ? "rushcancel" : null;
        // Each branch sets both the status colour and the button visibility, so a row bound again
        // for an order with another status keeps no orange text or button from before.
        if(type!=null){
            state.setTextColor(context.getResources().getColor(R.color.fe8005));
            cancel.setVisibility(View.VISIBLE);
            // Only "takeMeal" reads 确认取餐; both cancel actions read 取消订单.
            cancel.setText("takeMeal".equals(type) ? "确认取餐" : "取消订单");
            // The listener is replaced on every bind, so a tap always carries this row's order and
            // action.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(numberChangeListener!=null){
                        Bundle bundle = new Bundle();
                        bundle.putString("type",type);
                        // putSerializable needs RowsBean to be Serializable; the listener receives
                        // the whole order, not just an id.
                        bundle.putSerializable("item",item);
                        numberChangeListener.onNumberChange(bundle);
                    }
                }
            });
        }else{
            state.setTextColor(context.getResources().getColor(R.color.color_333333));
            cancel.setVisibility(View.GONE);
        }
        ListView listView = (ListView)holder.getView(R.id.order_list);
        // A new adapter for every bind; its count and rows come straight from
        // item.getDetailsList(), which must be non-null.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return item.getDetailsList().size();
            }

            @Override
            public Object getItem(int position) {
                return item.getDetailsList().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder = null;
                // Views are looked up once per inflated row and cached in the tag, so a reused row
                // skips findViewById.
                if(convertView==null){
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_book_order,null);
                    viewHolder.pic = (ImageView)convertView.findViewById(R.id.pic);
                    viewHolder.title = (TextView)convertView.findViewById(R.id.title);
                    viewHolder.remark = (MyTextView)convertView.findViewById(R.id.remark);
                    viewHolder.price = (TextView)convertView.findViewById(R.id.price);
                    viewHolder.number = (TextView)convertView.findViewById(R.id.number);
                    viewHolder.tag = (TextView)convertView.findViewById(R.id.tag);
                    convertView.setTag(viewHolder);

                }else{
                    viewHolder = (ViewHolder)convertView.getTag();
                }
                // The position indexes the same details list that getCount sized.
                MyBookOrderEnity.RESULTBean.RowsBean.DetailsListBean bean = item.getDetailsList().get(position);

                viewHolder.tag.setText("小计：");

                // The same default meal image serves as both the loading placeholder and the error
                // image.
                Glide.with(mContext)
                        .load(bean.getImgUrl())
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                        .placeholder(R.mipmap.yydc_moren)
                        .crossFade()
                        .error(R.mipmap.yydc_moren)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(viewHolder.pic);

                viewHolder.title.setText(bean.getMealName());
                viewHolder.remark.setText(bean.getRemarks());
                viewHolder.price.setText("¥"+bean.getMealPrice());
                viewHolder.number.setText(bean.getMealNum());
                return convertView;
            }
            class ViewHolder{
                ImageView pic;
                TextView title;
                MyTextView remark;
                TextView price;
                TextView number;
                TextView tag;
            }
        });

        // Runs after setAdapter, so it works on this order's meal rows.
        ToolsUtils.setListViewHeightBasedOnChildren(listView);
    }
}
