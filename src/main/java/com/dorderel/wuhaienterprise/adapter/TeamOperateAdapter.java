/*
 * Renders a two-level list of assessment indicators. Each outer row shows an indicator name and a
 * standard button, and embeds an inner ListView backed by a TaskAdapter over that indicator's
 * sub-items. The from string, fixed at construction, puts the inner rows in check, review or score
 * mode. The mode decides which status text appears and which detail screen a tap opens with
 * startForResult. The hosting context must be a TeamOperateActivity for the standard button and a
 * BaseActivity for row taps, since both click handlers cast it.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.TeamBuildOperateEnity;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamCheckDetailActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamOperateActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamReviewDetailActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamScoreDetailActivity;

import java.util.List;

public class TeamOperateAdapter extends BaseAdapter {
    Context mContxt;
    List<TeamBuildOperateEnity.RESULTBean.ListBean> data;
    String from;
    String superiorname;
    /**
     * Overwritten by every outer getView call, so it holds the inner adapter of the most recently
     * bound row, not of any particular one.
     */
    TaskAdapter adapter;
    /**
     * The list is stored by reference, so counts and items come straight from it and later changes
     * show after notifyDataSetChanged.
     */
    public TeamOperateAdapter(Context mContxt, String from,String superiorname,List<TeamBuildOperateEnity.RESULTBean.ListBean> data) {
        this.mContxt = mContxt;
        this.data = data;
        this.from = from;
        this.superiorname = superiorname;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        groupViewHolder holder;
        // A new row inflates item_task and caches its views in a holder kept as the view's tag; a
        // recycled row reuses that holder instead of calling findViewById again.
        if (convertView == null){
            holder = new groupViewHolder();
            convertView = LayoutInflater.from(mContxt).inflate(R.layout.item_task, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.standard = convertView.findViewById(R.id.standard);
            holder.lvTask = convertView.findViewById(R.id.lv_task);
            convertView.setTag(holder);
        }else {
            holder = (groupViewHolder) convertView.getTag();
        }
        final TeamBuildOperateEnity.RESULTBean.ListBean resultBean = data.get(position);
        holder.title.setText(resultBean.getIndicatorName());
        // A new listener is set on every bind, so a recycled row shows its current indicator's
        // desc text in the activity's dialog, not the previous one's.
        holder.standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TeamOperateActivity)mContxt).showDia(resultBean.getDesc());
            }
        });
        // A fresh inner adapter is built on every bind. It carries the outer position as
        // GroupPosition and the indicator's assessId so the detail screens receive them.
        adapter = new TaskAdapter(position,resultBean.getDatas(),resultBean.getAssessId());
        holder.lvTask.setAdapter(adapter);
        // Runs after setAdapter so the helper works on this indicator's rows rather than those of
        // the recycled view's earlier adapter.
        ToolsUtils.setListViewHeightBasedOnChildren(holder.lvTask);
        return convertView;
    }


    class groupViewHolder{
        TextView title;
        TextView standard;
        ListView lvTask;
    }

    class childViewHolder{
        TextView title;
        TextView status;
        TextView unit;
    }
    /**
     * Logs the count of the adapter field and returns it, which is the one built by the last outer
     * getView call; it throws NullPointerException if no row has been bound yet.
     */
    public  TaskAdapter sd(TeamBuildOperateEnity.RESULTBean.ListBean.DatasBean bean){

        Log.e("sakdjas    ",""+adapter.getCount());
        return  adapter;
    }

    /**
     * Inner adapter for one indicator's sub-items. It is a non-static inner class so it can read
     * the outer mContxt, from and superiorname.
     */
    public class TaskAdapter extends BaseAdapter{
        List<TeamBuildOperateEnity.RESULTBean.ListBean.DatasBean> datas;
        int assessId;
        int GroupPosition;


        public TaskAdapter(int GroupPosition,List<TeamBuildOperateEnity.RESULTBean.ListBean.DatasBean> datas,int assessId) {
            this.datas = datas;
            this.assessId = assessId;
            this.GroupPosition = GroupPosition;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            childViewHolder holder;
            if (convertView == null){
                holder = new childViewHolder();
                convertView = LayoutInflater.from(mContxt).inflate(R.layout.item_task_child, null);
                holder.unit = convertView.findViewById(R.id.unit);
                holder.title = convertView.findViewById(R.id.title);
                holder.status = convertView.findViewById(R.id.status);
                convertView.setTag(holder);
            }else {
                holder = (childViewHolder) convertView.getTag();
            }
            // Hidden on every bind and shown again only in review mode, so a recycled view never
            // keeps another mode's department label.
            holder.unit.setVisibility(View.GONE);
            final TeamBuildOperateEnity.RESULTBean.ListBean.DatasBean datasBean = datas.get(position);
            // In check mode, complete "0" shows 未完成 in the 7993e0 colour and "1" shows 已完成 in the
            // 666666 colour.
            if ("check".equals(from)){
                if ("0".equals(datasBean.getComplete())) {
                    holder.status.setText("未完成");
                    holder.status.setTextColor(mContxt.getResources().getColor(R.color.color_7993e0));


                }else if ("1".equals(datasBean.getComplete())){
                    holder.status.setText("已完成");
                    holder.status.setTextColor(mContxt.getResources().getColor(R.color.color_666666));


                }
            }else if ("review".equals(from)){
                holder.unit.setVisibility(View.VISIBLE);
                holder.unit.setText("部门:"+datasBean.getBusinessDeptName());
                // Review mode labels by the examine flag in the same way, with "0" unreviewed and
                // "1" reviewed.
                if ("0".equals(datasBean.getExamine())){
                    holder.status.setText("未审核");
                    holder.status.setTextColor(mContxt.getResources().getColor(R.color.color_7993e0));

                }else if ("1".equals(datasBean.getExamine())){
                    holder.status.setText("已审核");
                    holder.status.setTextColor(mContxt.getResources().getColor(R.color.color_666666));


                }
            }else if ("score".equals(from)){
                // Score mode shows the score string itself as the status.
                holder.status.setTextColor(mContxt.getResources().getColor(R.color.color_7993e0));
                holder.status.setText(datasBean.getScore());
            }
            holder.title.setText(datasBean.getIndicatorDesc());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BaseActivity activity = (BaseActivity) mContxt;
                    // The opened screen gets the item plus what identifies this row: assessId,
                    // group position and child position.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", datasBean);
                    bundle.putString("superiorname",superiorname);
                    bundle.putString("from",from);
                    bundle.putInt("assessId",assessId);
                    bundle.putInt("GroupPosition",GroupPosition);
                    bundle.putInt("position",position);
                    // In review mode a tap opens the detail only when singleScore is "1". All
                    // three modes use request code 3.
                    if ("review".equals(from)){
                        if ("1".equals(datasBean.getSingleScore()))
                            activity.startForResult(TeamReviewDetailActivity.class, bundle, 3);
                    }else if ("check".equals(from)){
                        activity.startForResult(TeamCheckDetailActivity.class, bundle, 3);
                    }else if ("score".equals(from)){
                        activity.startForResult(TeamScoreDetailActivity.class, bundle, 3);
                    }
                }
            });
            return convertView;
        }
    }

}
