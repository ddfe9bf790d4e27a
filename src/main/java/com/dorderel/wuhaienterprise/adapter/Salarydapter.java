/*
 * Shows one part of a salary result as rows of name and value, choosing the part from the type
 * string passed to the constructor. The constructor caches the row count from the chosen list, and
 * getItem and getView read the same list by position, so all three must agree on the type codes.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.SalaryEnity;

public class Salarydapter extends BaseAdapter {

    Context mContext;
    SalaryEnity.RESULTBean result;
    String type;//1=实发    2=应发   3=扣款
    int count=0;

    /**
     * Any type other than "1", "2" or "3" leaves count at 0, so the list shows no rows. The count
     * is taken once here, and getCount does not re-read the list.
     */
    public Salarydapter(Context context, SalaryEnity.RESULTBean result, String type) {
        this.mContext = context;
        this.result = result;
        this.type = type;

        if ("1".equals(type)) {
            count=result.getSumInfo().size();
        }
        else if ("2".equals(type)) {
            count=result.getIncomeInfo().size();
        } else if ("3".equals(type)) {
            count=result.getChargebacksInfo().size();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        if ("1".equals(type)) {
            return result.getSumInfo().get(i);
        } else if ("2".equals(type)) {
            return result.getIncomeInfo().get(i);
        } else if ("3".equals(type)) {
            return result.getChargebacksInfo().get(i);
        }
        // Reached only for an unknown type, where getCount is 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled view carries its ViewHolder in its tag, so findViewById runs only when a row
        // is first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_salary, null);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.money = (TextView) view.findViewById(R.id.money);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The three branches differ only in bean type. Each sets both text views, so a recycled
        // row never keeps text from its earlier position.
        if ("1".equals(type)) {
            SalaryEnity.RESULTBean.SumInfoBean s = result.getSumInfo().get(i);
            viewHolder.name.setText(s.getSalaryName());
            viewHolder.money.setText(s.getSalaryValue());

        } else if ("2".equals(type)) {
            SalaryEnity.RESULTBean.IncomeInfoBean s = result.getIncomeInfo().get(i);
            viewHolder.name.setText(s.getSalaryName());
            viewHolder.money.setText(s.getSalaryValue());

        } else if ("3".equals(type)) {
            SalaryEnity.RESULTBean.ChargebacksInfoBean s = result.getChargebacksInfo().get(i);
            viewHolder.name.setText(s.getSalaryName());
            viewHolder.money.setText(s.getSalaryValue());

        }

        return view;
    }

    class ViewHolder {
        TextView name, money;
    }
}
