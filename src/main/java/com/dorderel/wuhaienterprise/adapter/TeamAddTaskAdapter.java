/*
 * Lists units with one checkbox each and keeps the checked state on the unit beans, so the state
 * survives view recycling. A tap writes the new state into the bean. If a listener is set, the tap
 * also reports a Bundle with the unit, whether it is now checked, and whether every unit is
 * checked. setCheckAll sets all beans at once and redraws without calling the listener.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.TeamBuildUnitEnity;

import java.util.List;

public class TeamAddTaskAdapter extends BaseAdapter {

    Context mContext;
    List<TeamBuildUnitEnity.RESULTBean.ListBean> list;
    public OnCheckBoxChooseListener chooseListener;

    public TeamAddTaskAdapter(Context context, List<TeamBuildUnitEnity.RESULTBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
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
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_team_unit, null);
            viewHolder.check = (CheckBox) view.findViewById(R.id.check);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TeamBuildUnitEnity.RESULTBean.ListBean enity = list.get(i);
        viewHolder.name.setText(enity.getName());
        final ViewHolder hol=viewHolder;
        // A new listener is attached on every bind, so the closure refers to the bean at the
        // current position and not the one the recycled view showed before.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the new state.
                boolean checked=hol.check.isChecked();
                enity.setChecked(checked);
                if (chooseListener != null) {
                    Bundle bundle=new Bundle();
                    // Computed after the bean was updated, so it counts this tap. For example,
                    // with three units of which two were checked, checking the third gives true.
                    bundle.putBoolean("all",chagngeAll());

                    // "type" carries the string "true" or "false", not a boolean.
                    if (checked) {
                        bundle.putString("type","true");
                        bundle.putSerializable("enity",enity);
                        chooseListener.onChooseClick(bundle);
                    } else {
                        bundle.putString("type","false");
                        bundle.putSerializable("enity",enity);
                        chooseListener.onChooseClick(bundle);
                    }
                }
            }
        });

        // setChecked does not fire an OnClickListener, so restoring the state here reports nothing
        // to the listener.
        if (enity.isChecked()) {
            viewHolder.check.setChecked(true);
        } else {
            viewHolder.check.setChecked(false);
        }

        return view;
    }

    class ViewHolder {
        TextView name;
        CheckBox check;
    }

    /**
     * True only if every unit is checked: the first must be checked and each later one must equal
     * it. It is called only from a row tap, so the list holds at least one unit.
     */
    private boolean chagngeAll() {
        boolean first = list.get(0).isChecked();
        if (!first) {
            return false;
        }
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isChecked() != first) {
                return false;
            }
        }
        return true;
    }
    public void setChooseListener(OnCheckBoxChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface OnCheckBoxChooseListener {
        void onChooseClick(Bundle bundle);
    }

    /**
     * Only the bean state changes here. notifyDataSetChanged makes getView reapply that state to
     * the visible boxes.
     */
    public void setCheckAll(boolean checkAll) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(checkAll);
        }
        notifyDataSetChanged();
    }
}
