/*
 * Shows shopping cart goods as a read-only ListView. Each row reuses the cart item layout but
 * hides the checkbox and the quantity stepper, and shows a fixed "x N" count instead. Rows follow
 * the view holder pattern: views are inflated and looked up only for a new row, and later binds
 * reuse the holder stored in the view's tag. Tapping a row opens the goods detail screen for that
 * item's goods id.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ShoppingCarEnity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiGoodsDetailActivity;

import java.util.ArrayList;

/*
*购物车列表adapter
 */
public class OrderAdapter extends BaseAdapter {
    Context mContext;
    /**
     * This is the list passed to the constructor, not a copy. getCount and getItem read it
     * directly, so the caller's later changes show after notifyDataSetChanged.
     */
    ArrayList<ShoppingCarEnity.RESULTBean.RowsBean> list;

    public OrderAdapter(Context mContext, ArrayList<ShoppingCarEnity.RESULTBean.RowsBean> mdatas) {
        this.list = mdatas;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holders = null;
        if (convertView == null) {
            holders = new ViewHolder();
            // The layout is inflated with a null parent, so its root layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, null);
            holders.check = (CheckBox) convertView.findViewById(R.id.check);
            holders.pic = (ImageView) convertView.findViewById(R.id.pic);
            holders.name = (TextView) convertView.findViewById(R.id.name);
            holders.price = (TextView) convertView.findViewById(R.id.price);
            holders.show_number = (TextView) convertView.findViewById(R.id.show_number);
            holders.change = (LinearLayout) convertView.findViewById(R.id.change);
            convertView.setTag(holders);
        } else {
            holders = (ViewHolder) convertView.getTag();
        }
        // These visibilities are reset on every bind, not only at inflation, because recycled rows
        // come back through this path.
        holders.check.setVisibility(View.GONE);
        holders.change.setVisibility(View.GONE);
        holders.show_number.setVisibility(View.VISIBLE);//显示商品数量
        final ShoppingCarEnity.RESULTBean.RowsBean enity = list.get(position);
        Glide.with(mContext)
                .load("https://img-cdn.example/"+enity.getImg_key())
                .centerCrop()
                .placeholder(R.mipmap.zsgh_phsc_picture_goods_two)
                .crossFade()
                .error(R.mipmap.zsgh_phsc_picture_goods_two)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holders.pic);
        holders.name.setText(enity.getGoods_name());
        holders.price.setText(enity.getSell_price());
        // A number of 2 shows as "x 2".
        holders.show_number.setText("x "+enity.getNumber());

        // A new listener is set on each bind so that it captures this position's item. The tap is
        // dropped when isFastClick returns true.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidApplication.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, PuHuiGoodsDetailActivity.class);
                intent.putExtra("goodsId", enity.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox check;
        ImageView pic;
        TextView name;
        TextView price;
        LinearLayout change;
        TextView show_number;
    }
}
