/*
 * Shows one user's attendance statistics for a month or a week, fetched through
 * PersonStatisticPresenter and listed in an expandable list. tag picks the mode (0 month, 1 week),
 * and the "true"/"false" view tags on the two switch buttons mirror it. monthNumber counts steps
 * from the current period. Each navigation click first recomputes the date strings and then calls
 * updateViews, because getPostParams reads them to build the request. Opening with extras sets
 * ifOther and starts at the passed user and period; opening without extras starts at the current
 * month.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.MyExpandableListAdapter;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.StatisticEntity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.PersonStatisticPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;

import java.util.HashMap;

/**
 * 个人月统计
 */
public class PersonStatisticActivity extends BaseActivity implements ILoadDataView<StatisticEntity> {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.date)
    TextView tvDate;
    @BindView(R.id.last)
    LinearLayout last;
    @BindView(R.id.next)
    LinearLayout next;
    @BindView(R.id.list)
    ExpandableListView exListView;
    /**
     * Steps from the current period, 0 for now and negative for earlier; month mode keeps it
     * between -6 and 0, while week mode only checks the step forward.
     */
    int monthNumber = 0;
    /**
     * Sent to the server as "type", so it must stay 0 or 1.
     */
    int tag = 0;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.rules)
    TextView rules;
    /**
     * The yyyy-MM-dd strings feed the request, the MM.dd week strings feed the date label, and
     * dateMD holds the yyyy-MM form of dateYMD.
     */
    String startWeekYMD, endWeekYMD, startWeekMD, endtWeekMD, dateYMD, dateMD, now;
    String YMDformate = "yyyy-MM-dd", YMformate = "yyyy-MM", MDformate = "MM.dd";
    PersonStatisticPresenter presenter;
    /**
     * Starts as the passed id or empty and is replaced by the id in each server response.
     */
    String userId="";//用户id
    boolean ifOther=false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_statistic;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(false, getPostParams(11006));
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gs_backdrop_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("个人出勤记录");
        presenter = new PersonStatisticPresenter(this);

        Bundle bundle=getIntent().getExtras();
        if (null!=bundle){
            //一进来就把所有的都设置好
            ifOther=true;
            userId=bundle.getString("userId");//用户id
            dateYMD=bundle.getString("dateYMD");
            startWeekYMD=bundle.getString("startWeekYMD");
            endWeekYMD=bundle.getString("endWeekYMD");
            // getInt returns 0 for a missing key, so extras without "tag" open in month mode.
            monthNumber=bundle.getInt("monthNumber");
            tag=bundle.getInt("tag");
            // Week mode keeps the passed week bounds and only formats them for the label.
            if (1==tag){//按周
                llWeek.setTag("true");
                llWeek.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_selected);
                llMonth.setTag("false");
                llMonth.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_common);
                reSetWeek();
                tvDate.setText(startWeekMD + " - " + endtWeekMD);
            }else {//按月
                llMonth.setTag("true");
                llMonth.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_selected);
                llWeek.setTag("false");
                llWeek.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_common);
                now = DateUtil.getNow(YMDformate);
                // reSetMonth also resets startWeekYMD/endWeekYMD to the current week, so any week
                // bounds passed in are dropped.
                reSetMonth(dateYMD);
                tvDate.setText(dateMD);
            }
        }else {
            ifOther = false;
            now = DateUtil.getNow(YMDformate);
            // reSetMonth must run first because it sets the week bounds that reSetWeek formats.
            reSetMonth(now);//重置本月的中间值
            reSetWeek();//重置本周的中间值
            tvDate.setText(dateMD);
        }



    }

    @OnClick({R.id.ll_back, R.id.last, R.id.next, R.id.ll_month, R.id.ll_week, R.id.rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.last://上一周、月
                // The counter moves first and the branches below undo it when the step is refused.
                monthNumber--;

                if (tag == 0) {
                    // Trace: from 0, six presses reach -6; the seventh makes -7, which is put back
                    // to -6 and only a tip is shown, with no request.
                    if (monthNumber <= -7) {
                        monthNumber ++;
                        showTip("6月前的考勤记录请至PC端查看");
                        return;
                    }
                    // Flag 0 is used for this backward step and flag 1 for the forward step below,
                    // each applied to the month currently shown.
                    reSetMonth(DateUtil.getLastMonth(dateYMD, YMDformate, 0));

                    tvDate.setText(dateMD);
                } else {
                    // Week bounds come from the offset itself (flag 0 start, 1 end), not from the
                    // bounds shown before.
                    startWeekYMD = DateUtil.getOneWeek(YMDformate, monthNumber, 0);
                    endWeekYMD = DateUtil.getOneWeek(YMDformate, monthNumber, 1);
                    reSetWeek();
                    tvDate.setText(startWeekMD + "  -  " + endtWeekMD);

                }
                updateViews(false);
                break;
            case R.id.next://下一周、月
                monthNumber++;

                if (tag == 0) {
                    // Compared at yyyy-MM precision, so any day in the current month counts as
                    // "等于" and blocks the step.
                    if ("等于".equals(DateUtil.compareTimes(dateYMD, now, YMformate))) {
                        showTip("不能查看当前月之后的数据");
                        monthNumber--;
                        return;
                    }
                    reSetMonth(DateUtil.getLastMonth(dateYMD, YMDformate, 1));
                    tvDate.setText(dateMD);
                } else {
                    // The candidate start uses the already incremented monthNumber; when
                    // compareTimes gives "大于" for the current week start against it, the step is
                    // undone.
                    String nextWeek = DateUtil.getOneWeek(YMDformate, monthNumber, 0);
                    String nowWeek = DateUtil.getNowWeekDay(0, YMDformate);
                    if ("大于".equals(DateUtil.compareTimes(nowWeek, nextWeek, YMDformate))) {
                        showTip("不能查看当前周之后的数据");
                        monthNumber--;
                        return;
                    }
                    startWeekYMD = DateUtil.getOneWeek(YMDformate, monthNumber, 0);
                    endWeekYMD = DateUtil.getOneWeek(YMDformate, monthNumber, 1);
                    reSetWeek();
                    tvDate.setText(startWeekMD + "  -  " + endtWeekMD);
                }
                updateViews(false);
                break;
            case R.id.ll_month://月统计
                // Only acts when month mode is not already selected; it moves back to the current
                // month with offset 0 and requests again.
                if ("false".equals(llMonth.getTag())) {
                    now = DateUtil.getNow(YMDformate);
                    reSetMonth(now);
                    tag = 0;
                    monthNumber = 0;
                    llMonth.setTag("true");
                    llMonth.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_selected);
                    llWeek.setTag("false");
                    llWeek.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_common);
                    tvDate.setText(dateMD);
                    updateViews(false);
                }
                break;
            case R.id.ll_week://周统计
                if ("false".equals(llWeek.getTag())) {
                    // This formats the bounds left by the last reSetMonth, which are always the
                    // current week, matching monthNumber being reset to 0 below.
                    reSetWeek();

                    tag = 1;
                    monthNumber = 0;
                    llWeek.setTag("true");
                    llWeek.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_selected);
                    llMonth.setTag("false");
                    llMonth.setBackgroundResource(R.mipmap.gs_btn_switch_backdrop_common);
                    tvDate.setText(startWeekMD + " - " + endtWeekMD);
                    updateViews(false);
                }
                break;
            case R.id.rules://规则
                // Opens the rules page in WebViewActivity, passing the rules address and the
                // "main" tag.
                Bundle bundle = new Bundle();
                bundle.putString("url", WebUrl.rules);
                bundle.putString("tag", "main");
                openActivity(WebViewActivity.class, bundle);
                break;
        }

    }

    /**
     * Sets the month being shown and its yyyy-MM form, and resets the week bounds to the current
     * week, so a later switch to week mode starts from now.
     */
    private void reSetMonth(String opearMonth) {
        dateYMD = opearMonth;
        dateMD = DateUtil.dateStringToString(dateYMD, YMDformate, YMformate);
        startWeekYMD = DateUtil.getNowWeekDay(0, YMDformate);//获取本周第一天
        endWeekYMD = DateUtil.getNowWeekDay(1, YMDformate);//获取本周最后一天

    }

    /**
     * Must run after startWeekYMD/endWeekYMD are set, since it only turns them into MM.dd label
     * strings.
     */
    private void reSetWeek() {
        startWeekMD = DateUtil.dateStringToString(startWeekYMD, YMDformate, MDformate);
        endtWeekMD = DateUtil.dateStringToString(endWeekYMD, YMDformate, MDformate);
    }


    /**
     * Fills the header from the response and takes the user id from it, so later requests and
     * detail screens use the server's id. A non-empty list builds a new adapter each time; an
     * empty list shows "暂无数据" instead of the list.
     */
    @Override
    public void loadData(StatisticEntity data) {
        //获取组名，放入header，之后再放入子项
        group.setText("考勤组： " + data.getRESULT().getAttendanceName());
        name.setText(data.getRESULT().getUserName());

        userId=data.getRESULT().getUserId();//用户id

        if (data.getRESULT().getData().size() > 0) {
            hideLoading();
            final MyExpandableListAdapter adapter = new MyExpandableListAdapter(PersonStatisticActivity.this, data.getRESULT().getData(),ifOther);
            exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // For the "出勤班次" group the detail screen opens at today's date; for every
                    // other group it opens at the tapped entry's date.
                    StatisticEntity.RESULTBean.DataBeanX.DataBean data=adapter.getChild(groupPosition,childPosition);
                    Bundle bundle=new Bundle();
                    String opName =adapter.getGroup(groupPosition).getTitle();
                    if ("出勤班次".equals(opName)){
                        bundle.putString("time", DateUtil.getCurrDate("yyyy-MM-dd"));
                    }else {
                        bundle.putString("time", data.getDate());//日期和时间
                    }
                    bundle.putString("userId", userId);//用户id
                    bundle.putBoolean("ifOther", ifOther);
                    openActivity(AttendanceOperateActivity.class, bundle);
                    return true;
                }
            });
            exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Collapsing every other group leaves at most one group open at a time.
                    int groupCount = adapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (i != groupPosition) {
                            exListView.collapseGroup(i);
                        }
                    }
                }
            });
            //普通的显示ListView配置适配器
            exListView.setAdapter(adapter);
        } else {
            showError("暂无数据");
        }
    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void loadMoreData(StatisticEntity data) {

    }


    /**
     * 拼装上传参数
     */
    private HashMap getPostParams(int sid) {
        // Builds {"PARAMS": {...}, "SID": sid} and lets ToolsUtils turn it into the request map;
        // the token is always sent, and only sid 11006 also adds the user, month, mode and week
        // range taken from the current fields.
        JsonObject jsonParams = new JsonObject();
        JsonObject jsonPARAMS = new JsonObject();
        jsonPARAMS.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        if (sid == 11006) {
            //个人月统计
            jsonPARAMS.addProperty("userId", userId);
            jsonPARAMS.addProperty("month", dateMD);
            jsonPARAMS.addProperty("type", tag);//1是周 ,个人月统计0
            jsonPARAMS.addProperty("startTime", startWeekYMD);
            jsonPARAMS.addProperty("endTime", endWeekYMD);
        }
        jsonParams.add("PARAMS", jsonPARAMS);
        jsonParams.addProperty("SID", sid);
        HashMap map = ToolsUtils.putParamMap(jsonParams);
        return map;
    }

}
