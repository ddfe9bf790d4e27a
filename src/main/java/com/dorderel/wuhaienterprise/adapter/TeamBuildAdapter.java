/*
 * Binds each team-building assessment row: superior, subordinate, cycle, end date, a status label,
 * and a small nested list of operation buttons chosen by the row's status. Each button is an
 * operateEnity carrying its label, its icon and the row bean. operateAdapter draws the buttons. On
 * a tap it builds a Bundle from the bean and either starts another screen for a result or calls a
 * method on the hosting TeamBuildingActivity. The button label is the key of that dispatch, so a
 * label added in convert does nothing unless the click handler has a branch with the same text.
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

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.TeamBuildEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamAppealActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamAppealDetailActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamBuildingActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamChangeActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamOperateActivity;

import java.util.ArrayList;

public class TeamBuildAdapter extends BaseQuickAdapter<TeamBuildEnity.RESULTBean.RowsBean> {
    /**
     * Used for resources, inflation, and casting to the host activity when a button is tapped.
     */
    Context context;

    public TeamBuildAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_team_build;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeamBuildEnity.RESULTBean.RowsBean item) {
        helper.setText(R.id.unit, item.getSuperiorName());
        helper.setText(R.id.target, item.getSubordinateName());
        helper.setText(R.id.cycle, item.getDetailedCycleDesc());
        // The end time is parsed with the yyyy-MM-dd pattern and shown with the 年/月/日 pattern.
        helper.setText(R.id.time, DateUtil.dateStringToString(item.getEndTime(), "yyyy-MM-dd", "yyyy年MM月dd日"));

        ListView lv = helper.getView(R.id.lv_operate);
        TextView state = helper.getView(R.id.state);
        state.setText(item.getDataStatusText());
        // The default label style is set before the switch so a recycled row does not keep the
        // colours of its previous status. Statuses 2, 4, 7 and 11, and any value not listed, keep
        // this style and get no buttons.
        state.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_one);
        operateAdapter adapter = null;

        // the status decides the label style and which operations are offered
        switch (String.valueOf(item.getDataStatus())) {
            // Status 1 repeats the default style and offers 上报 only.
            case "1":
                state.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_one);

                ArrayList<operateEnity> list = new ArrayList<>();
                list.add(new operateEnity("上报", item.getId(), R.mipmap.bzjs_icon_shangbao, item));
                adapter = new operateAdapter(list);
                break;

            case "2":
                break;

            // Status 3 uses the second colour and backdrop and offers 申诉 and 查看.
            case "3":
                state.setTextColor(context.getResources().getColor(R.color.color_7993e0));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_two);

                ArrayList<operateEnity> list2 = new ArrayList<>();
                list2.add(new operateEnity("申诉", item.getId(), R.mipmap.bzjs_icon_shensu, item));
                list2.add(new operateEnity("查看", item.getId(), R.mipmap.bzjs_icon_chakan, item));
                adapter = new operateAdapter(list2);
                break;

            case "4":
                break;

            // Status 5 uses the second style but offers only 查看.
            case "5":
                state.setTextColor(context.getResources().getColor(R.color.color_7993e0));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_two);
                ArrayList<operateEnity> list3 = new ArrayList<>();
                list3.add(new operateEnity("查看", item.getId(), R.mipmap.bzjs_icon_chakan, item));
                adapter = new operateAdapter(list3);
                break;

            // Status 6 uses the third backdrop and is the only status with three buttons: 删除, 编辑
            // and 开始.
            case "6":
                state.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_three);

                ArrayList<operateEnity> list6 = new ArrayList<>();
                list6.add(new operateEnity("删除", item.getId(), R.mipmap.bzjs_icon_shanchu, item));
                list6.add(new operateEnity("编辑", item.getId(), R.mipmap.bzjs_icon_bianji, item));
                list6.add(new operateEnity("开始", item.getId(), R.mipmap.bzjs_icon_kaishi, item));
                adapter = new operateAdapter(list6);
                break;

            case "7":
                break;

            // Status 8 offers 审核 and status 10 offers 复查, both with the default style.
            case "8":
                state.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_one);

                ArrayList<operateEnity> list8 = new ArrayList<>();
                list8.add(new operateEnity("审核", item.getId(), R.mipmap.bzjs_icon_shenhe, item));
                adapter = new operateAdapter(list8);
                break;

            // Statuses 9 and 13 change only the label style and show no buttons.
            case "9":
                state.setTextColor(context.getResources().getColor(R.color.color_7993e0));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_two);
                break;

            case "10":
                state.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_one);

                ArrayList<operateEnity> list10 = new ArrayList<>();
                list10.add(new operateEnity("复查", item.getId(), R.mipmap.bzjs_icon_chakan, item));
                adapter = new operateAdapter(list10);
                break;

            case "11":
                break;

            // Status 12 offers 确定 and 查看.
            case "12":
                state.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_one);

                ArrayList<operateEnity> list12 = new ArrayList<>();
                list12.add(new operateEnity("确定", item.getId(), R.mipmap.bzjs_icon_qveding, item));
                list12.add(new operateEnity("查看", item.getId(), R.mipmap.bzjs_icon_chakan, item));
                adapter = new operateAdapter(list12);
                break;

            case "13":
                state.setTextColor(context.getResources().getColor(R.color.color_7993e0));
                state.setBackgroundResource(R.mipmap.bzjs_biaoqian_backdrop_two);
                break;

        }

        // A fresh operateAdapter is built on every bind, so a recycled row never shows the buttons
        // of another status. Hiding the list with GONE also removes its space from the row when
        // there are no buttons.
        if (adapter != null) {
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(adapter);
            // The height helper is called after setAdapter so it sees the new button rows.
            ToolsUtils.setListViewHeightBasedOnChildren(lv);
        } else {
            lv.setVisibility(View.GONE);
        }

    }

    /**
     * Draws the buttons of one row. Each instance holds its own list, built in convert.
     */
    class operateAdapter extends BaseAdapter {
        ArrayList<operateEnity> list;

        public operateAdapter(ArrayList<operateEnity> list) {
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh view, and the view passed in is not reused.
            view = LayoutInflater.from(context).inflate(R.layout.item_team_operate, null);
            ImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            final operateEnity enity = list.get(position);
            img.setBackgroundResource(enity.getImg());
            name.setText(enity.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every action gets modelId and assessId, both taken from the row bean. Each
                    // branch then adds the keys its target screen reads.
                    Bundle bundle = new Bundle();
                    TeamBuildEnity.RESULTBean.RowsBean rowsBean = enity.getItem();
                    bundle.putInt("modelId", rowsBean.getModelId());
                    bundle.putInt("assessId", rowsBean.getId());
                    // This cast runs on every tap, so the context given to the outer adapter must
                    // be a BaseActivity. 开始, 删除 and 确定 further require it to be a
                    // TeamBuildingActivity and call begin, delete or confirm with the row id.
                    BaseActivity context2 = (BaseActivity) context;
                    // Dispatch compares the visible label text, so it must exactly match the
                    // strings passed to operateEnity in convert.
                    if (enity.getName().equals("编辑")) {
                        // 编辑 is the only action that uses request code 1 and that passes the row
                        // position together with the fields shown on the row.
                        bundle.putInt("id", rowsBean.getId());
                        bundle.putString("unit", rowsBean.getSubordinateName());
                        bundle.putString("timeStr", rowsBean.getDetailedCycleDesc());
                        bundle.putString("endStr", rowsBean.getEndTime());
                        bundle.putInt("status", rowsBean.getStatus());
                        bundle.putInt("position", position);
                        context2.startForResult(TeamChangeActivity.class, bundle, 1);
                    } else if (enity.getName().equals("开始")) {
                        ((TeamBuildingActivity) context).begin(rowsBean.getId());
                    } else if (enity.getName().equals("删除")) {
                        ((TeamBuildingActivity) context).delete(rowsBean.getId());
                    } else if (enity.getName().equals("确定")) {
                        ((TeamBuildingActivity) context).confirm(rowsBean.getId());
                    } else if (enity.getName().equals("审核")) {
                        // 审核, 上报 and 查看 all open TeamOperateActivity with request code 3. Their
                        // "from" value, "review", "check" or "score", is what tells them apart.
                        bundle.putString("from", "review");
                        bundle.putInt("apprealId", rowsBean.getApprealId());
                        bundle.putString("superiorname", rowsBean.getSuperiorName());
                        bundle.putString("allScore", rowsBean.getAllScore());
                        context2.startForResult(TeamOperateActivity.class, bundle, 3);
                    } else if (enity.getName().equals("上报")) {
                        bundle.putString("superiorname", rowsBean.getSuperiorName());
                        bundle.putString("from", "check");
                        context2.startForResult(TeamOperateActivity.class, bundle, 3);
                    } else if (enity.getName().equals("申诉")) {
                        // 申诉 and 复查 also send the model name as "title".
                        bundle.putString("title", rowsBean.getModelName());
                        context2.startForResult(TeamAppealActivity.class, bundle, 3);
                    } else if (enity.getName().equals("查看")) {
                        bundle.putString("from", "score");
                        bundle.putString("superiorname", rowsBean.getSuperiorName());
                        context2.startForResult(TeamOperateActivity.class, bundle, 3);
                    } else if (enity.getName().equals("复查")) {
                        // Here "id" carries the appeal id, while 编辑 puts the row id under the same
                        // key.
                        bundle.putInt("id", rowsBean.getApprealId());
                        bundle.putString("title", rowsBean.getModelName());
                        context2.startForResult(TeamAppealDetailActivity.class, bundle, 3);
                    }
                }
            });
            return view;
        }
    }

    /**
     * One operation button: its label, which is also the dispatch key; its drawable resource id;
     * and the row bean that the click handler reads.
     */
    class operateEnity {
        String name;
        int id;
        int img;
        TeamBuildEnity.RESULTBean.RowsBean item;

        public operateEnity(String name, int id, int img, TeamBuildEnity.RESULTBean.RowsBean item) {
            this.name = name;
            this.id = id;
            this.img = img;
            this.item = item;
        }

        public TeamBuildEnity.RESULTBean.RowsBean getItem() {
            return item;
        }

        public void setItem(TeamBuildEnity.RESULTBean.RowsBean item) {
            this.item = item;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
