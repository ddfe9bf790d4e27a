/*
 * Binds diary records into rows and opens the detail screen for a tapped record. The detail screen
 * is started for result with request code 1 on the activity passed in, so that activity's
 * onActivityResult receives its result.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDataEnity;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryEnity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryDetailActivity;

/**
 * The rows of the diary list: name, date and the first entries' titles; a tap opens the diary.
 */
public class DiaryListAdapter extends BaseQuickAdapter<ManagerDiaryEnity.DataBean.RecordsBean> {

    public DiaryListAdapter(final Activity activity) {
        super(activity);
        setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity, DiaryDetailActivity.class);
                // The record at the tapped position supplies the id, which is sent under the extra
                // "id".
                intent.putExtra("id", getItem(position).getId());
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_diary_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, ManagerDiaryEnity.DataBean.RecordsBean item) {
        holder.setText(R.id.title, item.getLogName());
        holder.setText(R.id.time, item.getCreateDate());
        StringBuilder entries = new StringBuilder();
        // A null details list leaves the content text empty.
        if (item.getDetails() != null) {
            for (ManagerDiaryDataEnity entry : item.getDetails()) {
                // Separates task names by newlines, with none before the first: tasks A, B and C
                // give three lines.
                entries.append(entries.length() == 0 ? "" : "\n").append(entry.getTaskName());
            }
        }
        holder.setText(R.id.content, entries);
    }
}
