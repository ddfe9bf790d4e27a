/*
 * Drives a ListView of shopping-cart rows from a list held by reference, recycling row views
 * through a ViewHolder kept in the view's tag. Each bind sets the stock and shelf look, image,
 * name, price and count, then attaches handlers that close over that position's bean. Count and
 * check changes are written to the bean first and then reported as Bundles through the two
 * listeners. The bean's checked flag is what each bind and setCheckAll push back into the
 * CheckBox. The host Context must be a ShoppingCarActivity and a BaseActivity, because binding and
 * clicks cast it to both.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiGoodsDetailActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.ShoppingCarActivity;

import java.util.ArrayList;

public class CarAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The caller's list object itself is kept, so changes made elsewhere appear here after
     * notifyDataSetChanged.
     */
    ArrayList<ShoppingCarEnity.RESULTBean.RowsBean> list;

    public CarAdapter(Context mContext, ArrayList<ShoppingCarEnity.RESULTBean.RowsBean> list) {
        this.mContext = mContext;
        this.list = list;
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, null);
            holder.check =  convertView.findViewById(R.id.check);
            holder.pic =  convertView.findViewById(R.id.pic);
            holder.name =  convertView.findViewById(R.id.name);
            holder.price =  convertView.findViewById(R.id.price);
            holder.number =  convertView.findViewById(R.id.number);
            holder.soldOut =  convertView.findViewById(R.id.sold_out);
            holder.lay =  convertView.findViewById(R.id.lay);
            holder.merchant_name =  convertView.findViewById(R.id.merchant_name);
            holder.change =  convertView.findViewById(R.id.change);
            holder.reduce =  convertView.findViewById(R.id.reduce);
            holder.add =  convertView.findViewById(R.id.add);

            // Storing the holder as the tag lets a recycled view skip every findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShoppingCarEnity.RESULTBean.RowsBean enity = list.get(position);

        holder.merchant_name.setText(enity.getMerchantName());

        // Stock is matched against the exact strings "TRUE" and "FALSE"; any other value leaves
        // these views as the recycled row had them.
        if ("TRUE".equals(enity.getStock())) { //还有库存
            holder.check.setVisibility(View.VISIBLE);
            holder.change.setVisibility(View.VISIBLE);
            holder.lay.setBackgroundResource(R.drawable.btnwhite);
            holder.soldOut.setVisibility(View.GONE);
        } else {
            if ("FALSE".equals(enity.getStock())) { //没有库存
                holder.lay.setBackgroundResource(R.drawable.btngray);
                holder.change.setVisibility(View.GONE);
                holder.soldOut.setVisibility(View.VISIBLE);

                // In management state the CheckBox is made INVISIBLE rather than GONE, so it keeps
                // its space and the row does not shift.
                if ("1".equals(((ShoppingCarActivity)mContext).asad())){
                    //如果这时候是管理状态
                    holder.check.setVisibility(View.INVISIBLE); //所有选项不能被选中
                }else{ //普通状态显示
                    holder.check.setVisibility(View.VISIBLE); //有货的可以被选中
                }
            }
        }

        // This block runs after the stock block and overrides change, lay and soldOut. An on-shelf
        // item therefore shows white with no sold-out label even when stock is "FALSE", while the
        // check visibility stays as the stock block set it.
        if ("1".equals(enity.getShelvesStatus())) { //没有下架
            holder.change.setVisibility(View.VISIBLE);
            holder.lay.setBackgroundResource(R.drawable.btnwhite);
            holder.soldOut.setVisibility(View.GONE);
        } else {
            //商品下架了
            holder.lay.setBackgroundResource(R.drawable.btngray);
            holder.change.setVisibility(View.GONE);
            holder.soldOut.setVisibility(View.VISIBLE);
            holder.soldOut.setText("已下架");
            if ("1".equals(((ShoppingCarActivity)mContext).asad())){
                //如果这时候是管理状态
                holder.check.setVisibility(View.INVISIBLE); //所有选项不能被选中
            }else{ //普通状态显示
                holder.check.setVisibility(View.VISIBLE); //有货的可以被选中
            }
        }

        //商品详情点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true from AndroidApplication.isFastClick() drops the tap before any
                // navigation.
                if (AndroidApplication.isFastClick()) {
                    return;
                }

                boolean isShelves = "1".equals(enity.getShelvesStatus()); //没有下架
                //如果是正常就可以跳转 如果不正常就无法跳转
                if (isShelves) {

                    Intent intent = new Intent(mContext, PuHuiGoodsDetailActivity.class);
                    // The detail screen starts with request code 1, so its result goes to the host
                    // activity.
                    intent.putExtra("goodsId", enity.getGoods_id());
                    ((BaseActivity) mContext).startActivityForResult(intent, 1);

                } else {
                    ((BaseActivity) mContext).showTip("该商品已下架");
                }

            }
        });

        // The image address is a fixed prefix followed by the bean's image key, loaded
        // center-cropped with the same default picture for loading and errors.
        Glide.with(mContext)
                .load("https://static-files.example/" + enity.getImg_key())
                .centerCrop()
                .placeholder(R.mipmap.zsgh_phsc_picture_goods_two)//占位图
                .crossFade()
                .error(R.mipmap.zsgh_phsc_picture_goods_two)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.pic);
        holder.name.setText(enity.getGoods_name());
        holder.price.setText(enity.getSell_price());
        // The count is shown exactly as stored on the bean, and both buttons parse this text back.
        holder.number.setText(enity.getNumber());


        // This final copy lets the anonymous listeners capture the holder. Each bind sets new
        // listeners, replacing those a recycled view carried for an earlier position.
        final ViewHolder finalHolder = holder;
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = Integer.valueOf(finalHolder.number.getText().toString());

                // The count stops at 1: 2 becomes 1, but a press at 1 only shows a tip.
                if (current > 1) {
                    // With no change listener, a press above 1 changes nothing.
                    if (changeListener != null) {
                        finalHolder.number.setText((current - 1) + "");
                        enity.setNumber(finalHolder.number.getText().toString());

                        Bundle bundle = new Bundle();
                        bundle.putString("id", enity.getGoods_id());
                        bundle.putString("number", enity.getNumber());
                        bundle.putString("type", "reduce");
                        bundle.putSerializable("enity", enity);
                        // The Bundle carries the row's current CheckBox state along with the new
                        // count and the bean.
                        bundle.putBoolean("check", finalHolder.check.isChecked());

                        changeListener.onNumberChange(bundle);
                    }
                } else {
                    ((BaseActivity) mContext).showTip("数量不能小于1");
                }
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = Integer.valueOf(finalHolder.number.getText().toString());
                // The bean's stock number is the upper limit. With a stock of 5, a count of 4
                // becomes 5, and a press at 5 shows the tip naming 5.
                Integer sto = Integer.valueOf(enity.getStockNum());
                if (current >= sto) {
                    ((BaseActivity) mContext).showTip("超过库存" + sto + "，不能再添加啦！！");
                } else {
                    if (changeListener != null) {
                        finalHolder.number.setText((current + 1) + "");
                        enity.setNumber(finalHolder.number.getText().toString());

                        Bundle bundle = new Bundle();
                        bundle.putString("id", enity.getGoods_id());
                        bundle.putString("number", enity.getNumber());
                        // A plus press is reported with type "tab_default", not "plus", so
                        // receivers must match this string.
                        bundle.putString("type", "tab_default");
                        bundle.putSerializable("enity", enity);
                        bundle.putBoolean("check", finalHolder.check.isChecked());

                        changeListener.onNumberChange(bundle);
                    }
                }
                for (ShoppingCarEnity.RESULTBean.RowsBean rowsBean : list) {
                    rowsBean.isChecked();
                }

            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the new state.
                boolean choose = finalHolder.check.isChecked();
                enity.setChecked(choose);
                if (chooseListener != null) {
                    Bundle bundle = new Bundle();
                    // The "all" value is computed after the bean is updated, so it already counts
                    // this click.
                    bundle.putBoolean("all", chagngeAll());

                    if (choose) {
                        bundle.putString("type", "true");
                        bundle.putSerializable("enity", enity);
                        chooseListener.onChooseClick(bundle);
                    } else {
                        bundle.putString("type", "false");
                        bundle.putSerializable("enity", enity);
                        chooseListener.onChooseClick(bundle);
                    }
                }
            }
        });

        // The CheckBox is set from the bean on every bind, so a recycled view never keeps another
        // row's tick. setChecked does not fire the click listener above.
        if (enity.isChecked()) {
            holder.check.setChecked(true);
        } else {
            holder.check.setChecked(false);
        }

        return convertView;
    }

    /**
     * Returns true only when every bean is checked: a false first element ends at once, and
     * otherwise the loop compares the rest against true. For example, [true, true, false] returns
     * false at index 2. It reads element 0 without checking, and it runs only from a row's click,
     * when at least one row exists.
     */
    private boolean chagngeAll() {
        boolean check = list.get(0).isChecked();
        if (!check) {
            return false;
        } else {
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).isChecked() != check) {
                    return false;
                }
            }
            return true;
        }
    }

    class ViewHolder {
        CheckBox check;
        ImageView pic;
        TextView name;
        TextView price;
        TextView number;
        TextView soldOut, merchant_name;
        LinearLayout change, reduce, add, lay;
    }

    /**
     * While this is null, check clicks update the bean without reporting.
     */
    public OnCheckBoxChooseListener chooseListener;

    public void setChooseListener(OnCheckBoxChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface OnCheckBoxChooseListener {
        void onChooseClick(Bundle bundle);
    }

    /**
     * While this is null, count presses above the lower limit and below stock do nothing.
     */
    public OnNumberChangeListener changeListener;

    public void setChangeListener(OnNumberChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnNumberChangeListener {
        void onNumberChange(Bundle bundle);
    }

    //全选按钮
    public void setCheckAll(boolean checked) {
        // Every bean's flag is set and the list rebound; neither listener is called.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(checked);
        }
        notifyDataSetChanged();
    }
}
