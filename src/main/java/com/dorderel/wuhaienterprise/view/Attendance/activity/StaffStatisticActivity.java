/*
 * initViews sets the title and creates the presenter. It also fixes the month once, from the
 * current date as "yyyy-MM". updateViews requests the team's figures for that month with the
 * stored token. loadData shows each title with its count and makes each row open
 * StaffDetailActivity for that title and month.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.StaffStatisticEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.StaffStatisticPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队统计: this month's totals of the team per title; a title opens the members who have it.
 */
public class StaffStatisticActivity extends BaseActivity {

    private StaffStatisticPresenter presenter;
    private String month;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_staff_statistic;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.iv_titile)).setText("团队统计");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The month is read once, so a screen left open into a new month still asks for the month
        // in which it opened.
        month = DateUtil.getNow("yyyy-MM");
        ((TextView) findViewById(R.id.date)).setText(month);
        presenter = new StaffStatisticPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The request has the shape {"PARAMS":{"token","month"},"SID":11007}; the token is the
        // stored TOKEN preference, or an empty string when none is stored.
        JsonObject params = new JsonObject();
        params.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        params.addProperty("month", month);
        JsonObject root = new JsonObject();
        root.add("PARAMS", params);
        root.addProperty("SID", 11007);
        presenter.getData(false, ToolsUtils.putParamMap(root));
    }

    public void loadData(StaffStatisticEnity enity) {
        // Rows follow data's order, so a tapped position is also the index into data.
        final List<StaffStatisticEnity.RESULTBean.DataBean> data = enity.getRESULT().getData();
        List<Map<String, String>> rows = new ArrayList<>();
        for (StaffStatisticEnity.RESULTBean.DataBean item : data) {
            Map<String, String> row = new HashMap<>();
            row.put("title", item.getTitle());
            // The count is shown with the suffix 人次, for example a number of 5 gives "5人次".
            row.put("number", item.getNumber() + "人次");
            rows.add(row);
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "number"}, new int[]{android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // These are the two keys that StaffDetailActivity reads in its initViews.
                bundle.putString("title", data.get(position).getTitle());
                bundle.putString("month", month);
                openActivity(StaffDetailActivity.class, bundle);
            }
        });
    }
}
