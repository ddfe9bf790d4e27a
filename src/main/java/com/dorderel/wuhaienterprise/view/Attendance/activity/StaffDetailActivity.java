/*
 * initViews reads the title and month extras, shows them and creates the presenter. updateViews
 * sends the request for that title and month with the stored token. loadData turns the response's
 * rows into a two-line list. A tap on a row opens PersonStatisticActivity for that member.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.StaffDetailEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.StaffDetailPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The team members with one title (extra "title") in a month (extra "month", "yyyy-MM"); a member
 * opens his attendance record of this month.
 */
public class StaffDetailActivity extends BaseActivity {

    private StaffDetailPresenter presenter;
    private String title;
    private String month;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_staff_statistic;
    }

    @Override
    protected void initViews() {
        // A missing extra gives null; the title bar then shows nothing, and Gson writes the
        // request property as JSON null.
        title = getIntent().getStringExtra("title");
        month = getIntent().getStringExtra("month");
        ((TextView) findViewById(R.id.iv_titile)).setText(title);
        ((TextView) findViewById(R.id.date)).setText(month);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new StaffDetailPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The request has the shape {"PARAMS":{"token","month","title"},"SID":11008} and goes to
        // the presenter as the map that ToolsUtils.putParamMap builds from it.
        JsonObject params = new JsonObject();
        // The token comes from the stored TOKEN preference, with an empty string as the default
        // when none is stored.
        params.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        params.addProperty("month", month);
        params.addProperty("title", title);
        JsonObject root = new JsonObject();
        root.add("PARAMS", params);
        root.addProperty("SID", 11008);
        presenter.getData(false, ToolsUtils.putParamMap(root));
    }

    public void loadData(StaffDetailEnity enity) {
        // Rows are built in the same order as data, so a list position indexes data directly; data
        // is final because the click listener reads it later.
        final List<StaffDetailEnity.RESULTBean.DataBean> data = enity.getRESULT().getData();
        List<Map<String, String>> rows = new ArrayList<>();
        for (StaffDetailEnity.RESULTBean.DataBean item : data) {
            Map<String, String> row = new HashMap<>();
            row.put("name", item.getUserName());
            row.put("time", item.getTime());
            rows.add(row);
        }
        ListView list = findViewById(R.id.list);
        // simple_list_item_2 shows the member's name on the first line and the time value on the
        // second.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the month view of that member, as PersonStatisticActivity reads it
                Bundle bundle = new Bundle();
                bundle.putString("userId", data.get(position).getUserId());
                // Appending "-01" to the "yyyy-MM" month gives that month's first day in
                // "yyyy-MM-dd" form.
                bundle.putString("dateYMD", month + "-01");
                // The week keys come from DateUtil.getNowWeekDay with 0 and 1 and do not depend on
                // the chosen month.
                bundle.putString("startWeekYMD", DateUtil.getNowWeekDay(0, "yyyy-MM-dd"));
                bundle.putString("endWeekYMD", DateUtil.getNowWeekDay(1, "yyyy-MM-dd"));
                bundle.putInt("monthNumber", 0);
                bundle.putInt("tag", 0);
                openActivity(PersonStatisticActivity.class, bundle);
            }
        });
    }
}
