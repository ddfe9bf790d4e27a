/*
 * ListView adapter over phone directory entries using the view holder pattern. For a new row,
 * getView inflates item_phonequery_person, looks up its views once into a ViewHolder and stores it
 * in the view's tag. For a recycled row, it reads the holder back from the tag. The row count and
 * items come straight from the list passed to the constructor.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.PhoneQueryPersonEnity;

import java.util.List;

public class PhoneasaAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The constructor's list is stored as given, not copied.
     */
    List<PhoneQueryPersonEnity.RESULTBean.RowsBean> list;

    public PhoneasaAdapter(Context mContext, List<PhoneQueryPersonEnity.RESULTBean.RowsBean> mdatas) {
        this.mContext = mContext;
        this.list=mdatas;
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated with a null parent, so its root layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phonequery_person, null);
            holder.check = (CheckBox) convertView.findViewById(R.id.check);
            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.soldOut = (TextView) convertView.findViewById(R.id.sold_out);
            holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
            holder.merchant_name = (TextView) convertView.findViewById(R.id.merchant_name);
            holder.change = (LinearLayout) convertView.findViewById(R.id.change);
            holder.reduce = (LinearLayout) convertView.findViewById(R.id.reduce);
            holder.add = (LinearLayout) convertView.findViewById(R.id.add);
            convertView.setTag(holder);
        } else {
            // The tag always holds a ViewHolder at this point, because every newly inflated row is
            // tagged before it is returned.
            holder = (ViewHolder) convertView.getTag();
        }

        // The row is returned as inflated or reused, and getView writes no item fields into it.
        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        CheckBox check;
        ImageView pic;
        TextView name;
        TextView price;
        TextView number;
        TextView soldOut;
        LinearLayout lay;
        TextView merchant_name;
        LinearLayout change;
        LinearLayout reduce;
        LinearLayout add;
    }

}
