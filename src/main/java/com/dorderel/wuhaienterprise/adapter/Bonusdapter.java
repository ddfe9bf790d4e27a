/*
 * Shows salary or bonus line items as name and amount pairs in a ListView, reusing rows through a
 * ViewHolder stored in each view's tag. The list passed in is read directly, so changes to it
 * appear after notifyDataSetChanged is called on this adapter.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BonusEnity;

import java.util.List;

public class Bonusdapter extends BaseAdapter {

    Context mContext;
    List<BonusEnity.RESULTBean.ListBean> result;
    String type;

    public Bonusdapter(Context mContext, List<BonusEnity.RESULTBean.ListBean> result) {
        this.mContext = mContext;
        this.result = result;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int i) {
        return result.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child lookups happen once per inflated row; recycled rows take their holder from the
        // tag.
        if (view == null) {
            viewHolder=new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_salary, null,false);
            viewHolder.name=view.findViewById(R.id.name);
            viewHolder.money=view.findViewById(R.id.money);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        BonusEnity.RESULTBean.ListBean bean=result.get(i);
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        viewHolder.name.setText(bean.getSalaryName());
        viewHolder.money.setText(bean.getSalaryValue());
        return view;
    }

    /**
     * Holds the two TextViews of an item_salary row.
     */
    class ViewHolder{
        TextView name;
        TextView money;



    }
}
