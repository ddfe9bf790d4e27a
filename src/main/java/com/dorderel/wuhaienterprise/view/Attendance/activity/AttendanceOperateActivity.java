/*
 * Shows an attendance month calendar with the clock-in detail for one chosen day, and opens web
 * forms for attendance requests. initInjector reads time, userId and ifOther from the intent
 * extras before the presenter is injected, and initViews scrolls the calendar to that time.
 * updateViews asks the presenter for month records with SID 11004. loadData marks type "1" days on
 * the calendar and then requests day detail with SID 11013, which loadCalendar renders. Date
 * clicks, month changes and resumes after the first loadCalendar repeat the 11013 request using
 * the shared time field, while the dialog and both list adapters open WebViewActivity with a "url"
 * and the tag "main".
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.AttendanceOperateAdapter;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.ClockCalendarDataEnity;
import com.dorderel.wuhaienterprise.enity.ClockCalendarEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerAttendanceOperateComponent;
import com.dorderel.wuhaienterprise.injector.module.AttendanceOperateModule;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceOperatePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceOperateActivity extends BaseActivity<AttendanceOperatePresenter> implements CalendarView.OnYearChangeListener,
        CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener, CalendarView.OnViewChangeListener,
        ILoadDataView<ClockCalendarEnity.RESULTBean> {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.calendarLayout)
    LinearLayout calendarLayout;
    @BindView(R.id.now_time)
    TextView tvNowTime;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.rules)
    TextView rules;
    @BindView(R.id.clock)
    LinearLayout clock;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.has_data)
    LinearLayout has_data;
    @BindView(R.id.ll_apply)
    ListView ll_apply;
    @BindView(R.id.lv_apply)
    ListView lv_apply;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.sc)
    ScrollView sc;

    /**
     * Last year, month, day and weekday reported by the calendar callbacks. loadData places its
     * marks in myear and mmonth, so marks go to whichever month was reported last.
     */
    private int mmonth, mday, myear, mweek;
    /**
     * Scheme calendars handed whole to setSchemeDate. This class only adds entries and never
     * removes them, so marks from earlier loads stay in the map.
     */
    private Map<String, Calendar> map = new HashMap<>();
    /**
     * Date sent as the "time" param for SIDs 11004 and 11013. It starts as the intent extra and is
     * rebuilt with zero-padded month and day on every date or month callback.
     */
    private String time;
    String monthStr = "";
    String dayStr = "";
    private String userId;
    /**
     * When true, the apply button is hidden, node URLs carry tag=1, and the flag is passed on to
     * AttendanceOperateAdapter.
     */
    boolean ifOther;
    /**
     * While true, onResume sends no day-detail request, and loadCalendar clears it after its first
     * run.
     */
    boolean first = true; //是否是第一次初始化calendar用以判断什么时候加载下面的打卡数据

    @Override
    protected void initInjector() {
        // The extras must be present, and "time" must be a dash-separated year-month-day, because
        // initViews splits it and parses the three parts.
        Bundle bundle = getIntent().getExtras();
        time = bundle.getString("time");
        userId = bundle.getString("userId");
        ifOther = bundle.getBoolean("ifOther");
        // The module receives this activity as its view before inject sets mPresenter, which every
        // later request goes through.
        DaggerAttendanceOperateComponent.builder()
                .applicationComponent(getAppComponent())
                .attendanceOperateModule(new AttendanceOperateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gs_backdrop_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("考勤月历");
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        // Each of the three parts goes through Integer.valueOf. A value with fewer than three
        // parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] split = time.split("-");
        mCalendarView.scrollToCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The rules link opens the same web view as the request forms, with the tag
                // "main".
                bundle.putString("url", WebUrl.rules);
                bundle.putString("tag", "main");
                openActivity(WebViewActivity.class,bundle);
            }
        });
    }

    /**
     * Builds {"PARAMS":{...},"SID":sid} and turns it into a map with ToolsUtils.putParamMap. The
     * token falls back to "" when none is stored. Only SIDs 11004 and 11013 also carry time and
     * userId, so they read the time field as it stands at call time.
     */
    private HashMap getPostParams(int sid) {
        JsonObject Json = new JsonObject();
        JsonObject PARAMS = new JsonObject();
        PARAMS.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        if (sid == 11004 || sid == 11013) {  //请求打卡数据以及日期列表
            PARAMS.addProperty("time", time);
            PARAMS.addProperty("userId", userId);
        }
        Json.add("PARAMS", PARAMS);
        Json.addProperty("SID", sid);
        return ToolsUtils.putParamMap(Json);
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        myear = calendar.getYear();
        mmonth = calendar.getMonth();
        mday = calendar.getDay();
        mweek = calendar.getWeek();
        // Pads to two digits, so month 3 becomes "03" while month 11 stays "11". The same is done
        // for the day.
        if (mmonth < 10) {
            monthStr = "0" + mmonth;
        } else {
            monthStr = mmonth + "";
        }

        if (mday < 10) {
            dayStr = "0" + mday;
        } else {
            dayStr = mday + "";
        }
        time = myear + "-" + monthStr + "-" + dayStr;
        // The header uses dots instead of dashes and adds the weekday text from
        // DateUtil.weekIntToStr.
        tvNowTime.setText(myear + "." + monthStr + "." + dayStr + "  " + DateUtil.weekIntToStr(mweek));
        if (isClick) {
            mPresenter.getCalendarData(getPostParams(11013));
        }
    }

    @Override
    public void onMonthChange(int year, int month, int mday, int mweek) {
        this.myear = year;
        this.mmonth = month;
        this.mday = mday;
        this.mweek = mweek;
        if (mmonth < 10) {
            monthStr = "0" + mmonth;
        } else {
            monthStr = mmonth + "";
        }

        if (mday < 10) {
            dayStr = "0" + mday;
        } else {
            dayStr = mday + "";
        }
        time = myear + "-" + monthStr + "-" + dayStr;
        tvNowTime.setText(myear + "." + monthStr + "." + dayStr + "  " + DateUtil.weekIntToStr(mweek));
        mPresenter.getCalendarData(getPostParams(11013));
    }

    /**
     * Builds a Calendar holding only year, month, day and the scheme color and text, for use as a
     * mark passed to setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_attendance_operate;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Month records are requested with SID 11004, and isRefresh is passed through unchanged.
        mPresenter.getData(isRefresh, getPostParams(11004));
    }


    @Override
    public void onViewChange(boolean isMonthView) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void loadNoData() {
    }

    @Override
    public void loadData(ClockCalendarEnity.RESULTBean mResultData) {
        for (int i = 0; i < mResultData.getData().size(); i++) {
            List<ClockCalendarEnity.RESULTBean.DataBean> data = mResultData.getData();
            ClockCalendarEnity.RESULTBean.DataBean item = data.get(i);
            String type = item.getType();
            int date = Integer.valueOf(item.getDate().split("-")[2]);
            if (type.equals("1"))
                map.put(getSchemeCalendar(myear, mmonth, date, 0xFF40db25, "").toString(), getSchemeCalendar(myear, mmonth, date, 0xFF40db25, ""));
        }
        mCalendarView.setSchemeDate(map);
        mPresenter.getCalendarData(getPostParams(11013));
    }

    /**
     * Fills name and group, then picks one of three layouts. With records: the record list, plus
     * the request list when normal is not "0". With no records and normal "0": the no-data panel.
     * With no records and any other normal: an error list replaces the clock block.
     */
    public void loadCalendar(ClockCalendarDataEnity mResultData) {
        first = false;//刚进入加载完日历之后就把first设置为false标示不为第一次加载
        ClockCalendarDataEnity.RESULTBean.InformationBean information = mResultData.getRESULT().getInformation();
        name.setText(information.getName());
        group.setText("考勤组：" + information.getAttendance());
        List<ClockCalendarDataEnity.RESULTBean.DataBean> data = mResultData.getRESULT().getData();
        ClockCalendarDataEnity.RESULTBean result = mResultData.getRESULT();
        if (data.size() > 0) {
            clock.setVisibility(View.VISIBLE);
            has_data.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            ll_apply.setVisibility(View.GONE);
            //true显示异常申请
            if ("0".equals(result.getNormal())) {
                lv_apply.setVisibility(View.GONE);
            } else {
                lv_apply.setVisibility(View.VISIBLE);
                lv_apply.setAdapter(new applyAdapter(result.getTime()));
                ToolsUtils.setListViewHeightBasedOnChildren(lv_apply);
            }
            // Today's clock count from nowadays.number is appended to the label text.
            tips.setText("今日打卡" + mResultData.getRESULT().getNowadays().getNumber());
            AttendanceOperateAdapter adapter = new AttendanceOperateAdapter(AttendanceOperateActivity.this, data, ifOther, userId);
            lv_data.setAdapter(adapter);
            ToolsUtils.setListViewHeightBasedOnChildren(lv_data);
        } else {
            if ("0".equals(mResultData.getRESULT().getNormal())) {//非异常
                clock.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.VISIBLE);
                has_data.setVisibility(View.GONE);
                ll_apply.setVisibility(View.GONE);
                // Viewing another user's day hides the apply button, so only the user's own
                // no-data day offers a new request.
                if (ifOther) {
                    apply.setVisibility(View.GONE);
                } else {
                    apply.setVisibility(View.VISIBLE);
                }
            } else {//异常
                ll_apply.setVisibility(View.VISIBLE);
                clock.setVisibility(View.GONE);
                ll_apply.setAdapter(new errorAdapter(result.getTime()));
                ToolsUtils.setListViewHeightBasedOnChildren(ll_apply);
            }
        }
        // Each of the three branches reaches this line, so the loading dialog is hidden and the
        // page scrolls back to the top.
        hideDialog();
        sc.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void loadMoreData(ClockCalendarEnity.RESULTBean mResultData) {
    }

    /**
     * Only ll_back and apply have cases, so a click on any other bound id does nothing here.
     */
    @OnClick({R.id.ll_back, 2131298042, R.id.apply})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.apply:
                // A null item means a generic request: add-card stays visible and opens the form
                // with no query string.
                showDia(null);
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the close area or one of the
     * actions, each of which dismisses it. The window content is set after show(), so the custom
     * layout replaces the dialog's own.
     */
    public void showDia(ClockCalendarDataEnity.RESULTBean.DataBean item) {
        final AlertDialog dia = new AlertDialog.Builder(this, R.style.DialogStyleBottom).create();
        dia.show();
        dia.setCancelable(false);
        final Window window = dia.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();//获取window属性
        window.setGravity(Gravity.CENTER);//内容居中显示
        params.alpha = 0.9f;
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_clock_deal);
        LinearLayout close = (LinearLayout) window.findViewById(R.id.close);
        CheckBox add_card = (CheckBox) window.findViewById(R.id.add_card);//补卡
        CheckBox trave = (CheckBox) window.findViewById(R.id.travel);//出差
        CheckBox out_side = (CheckBox) window.findViewById(R.id.outside);//外出
        // Outside and overtime are hidden, so their codes "3" and "5" cannot be reached from this
        // dialog.
        out_side.setVisibility(View.GONE);
        CheckBox leave = (CheckBox) window.findViewById(R.id.leave);//请假
        CheckBox over_time = (CheckBox) window.findViewById(R.id.overtime);//加班
        over_time.setVisibility(View.GONE);

        // An item of type "3" hides add-card; the generic case and every other type show it.
        if(item != null && "3".equals(item.getType())){
            add_card.setVisibility(View.GONE);
        }else{
            add_card.setVisibility(View.VISIBLE);
        }
        // Codes passed to click: "0" close, "1" add card, "2" travel, "3" outside, "4" leave, "5"
        // overtime.
        close.setOnClickListener(new click("0", dia,item));
        add_card.setOnClickListener(new click("1", dia,item));
        trave.setOnClickListener(new click("2", dia,item));
        out_side.setOnClickListener(new click("3", dia,item));
        leave.setOnClickListener(new click("4", dia,item));
        over_time.setOnClickListener(new click("5", dia,item));
    }


    /**
     * Turns a dialog code into an action and always dismisses the dialog afterwards, whatever the
     * code.
     */
    class click implements View.OnClickListener {

        String type;
        AlertDialog alertDialog;
        ClockCalendarDataEnity.RESULTBean.DataBean item;

        public click(String type, AlertDialog alertDialog, ClockCalendarDataEnity.RESULTBean.DataBean item) {
            this.type = type;
            this.alertDialog = alertDialog;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            if ("0".equals(type)) {//关闭
            } else if ("5".equals(type)) {
                // Overtime only shows a permission message and opens nothing.
                showTip("您没有使用该模块的权限，请联系公司人力资源部");
            } else {
                if ("1".equals(type)) {//补卡
                    // With an item, the query carries the work time, signId and signType. The
                    // selected date is not padded, so month 3, day 7 with "08:30" gives
                    // "<year>-3-7 08:30". DateUtil.dateTime then receives the input pattern
                    // "yyyy-MM-d HH:mm" and the output pattern "yyyy-MM-dd HH:mm".
                    if(item != null){//补卡点入
                        String workTime = item.getWorkTime();
                        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
                        String str = selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + selectedCalendar.getDay()+" "+workTime;
                        String workTime2 = DateUtil.dateTime(str, "yyyy-MM-d HH:mm", "yyyy-MM-dd HH:mm");
                        bundle.putString("url", WebUrl.applyReplaceCard+"?workTime="+workTime2+"&signId="+item.getSignId()+"&signType="+item.getSignType());
                    }else{
                        bundle.putString("url", WebUrl.applyReplaceCard);
                    }

                } else if ("2".equals(type)) {//出差
                    bundle.putString("url", WebUrl.applyEvection);
                } else if ("3".equals(type)) {//外出
                    bundle.putString("url", WebUrl.applyWalkOut);
                } else if ("4".equals(type)) {//请假
                    bundle.putString("url", WebUrl.applyLeave);
                }
                // Codes "1" to "4" all open WebViewActivity with the tag "main" and the url chosen
                // above.
                bundle.putString("tag", "main");
                Intent intent = new Intent(AttendanceOperateActivity.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            alertDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume after the first loadCalendar repeats the day-detail request for the current
        // time.
        if (!first) {//不是第一次加载日历网络请求获取下面的考勤
            mPresenter.getCalendarData(getPostParams(11013));
        }
    }

    /**
     * Rows of request records showing type, start, end and total. loadCalendar uses it only when
     * the day has no records and normal is not "0".
     */
    class errorAdapter extends BaseAdapter {

        List<ClockCalendarDataEnity.RESULTBean.TimeBean> time;

        public errorAdapter(List<ClockCalendarDataEnity.RESULTBean.TimeBean> time) {
            this.time = time;
        }

        @Override
        public int getCount() {
            return time.size();
        }

        @Override
        public Object getItem(int i) {
            return time.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder ;
            if(view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(AttendanceOperateActivity.this).inflate(R.layout.item_error_apply,null);
                holder.detail = view.findViewById(R.id.detail);
                holder.type = view.findViewById(R.id.type);
                holder.start_time = view.findViewById(R.id.start_time);
                holder.end_time = view.findViewById(R.id.end_time);
                holder.count_time = view.findViewById(R.id.count_time);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            // The click listener is set again each time the row is rebound, so a recycled view
            // opens the record it now shows.
            final ClockCalendarDataEnity.RESULTBean.TimeBean timeBean = time.get(i);
            holder.type.setText(timeBean.getType());
            holder.start_time.setText(timeBean.getStartDate());
            holder.end_time.setText(timeBean.getEndDate());
            holder.count_time.setText(timeBean.getTotal());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = timeBean.getType();
                    String id = timeBean.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "main");
                    // The type text picks both the base URL and the numeric type: 请假 gives 1, 补卡
                    // gives 2, 出差 gives 3, 外出 gives 4. tag is "1" when ifOther is set and "0"
                    // otherwise. Any other type text gives an empty url.
                    bundle.putString("url", "请假".equals(type) ? WebUrl.askForLeaveNodes+"?id="+id+"&type=1&userId="+userId+"&tag="+(ifOther ? "1" : "0") :
                            "补卡".equals(type) ? WebUrl.replaceCardNodes+"?id="+id+"&type=2&userId="+userId+"&tag="+(ifOther ? "1" : "0")
                            : "出差".equals(type) ? WebUrl.evectionNodes+"?id="+id+"&type=3&userId="+userId+"&tag="+(ifOther ? "1" : "0") :
                            "外出".equals(type) ? WebUrl.walkOutNodes+"?id="+id+"&type=4&userId="+userId+"&tag="+(ifOther ? "1" : "0") :
                                    "");
                    openActivity(WebViewActivity.class,bundle);
                }
            });
            return view;
        }

        class ViewHolder {
            LinearLayout detail;
            TextView type;
            TextView start_time;
            TextView end_time;
            TextView count_time;
        }
    }

    /**
     * Same data and click mapping as errorAdapter, but in a compact two-field row. loadCalendar
     * uses it when records exist and normal is not "0".
     */
    class applyAdapter extends BaseAdapter {

        List<ClockCalendarDataEnity.RESULTBean.TimeBean> time;

        public applyAdapter(List<ClockCalendarDataEnity.RESULTBean.TimeBean> time) {
            this.time = time;
        }

        @Override
        public int getCount() {
            return time.size();
        }

        @Override
        public Object getItem(int i) {
            return time.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder ;
            if(view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(AttendanceOperateActivity.this).inflate(R.layout.item_apply,null);
                holder.other_title = view.findViewById(R.id.other_title);
                holder.other_time = view.findViewById(R.id.other_time);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            final ClockCalendarDataEnity.RESULTBean.TimeBean timeBean = time.get(i);
            holder.other_title.setText(timeBean.getType());
            // A row reads like "start ~ end  total", with two spaces before the total.
            holder.other_time.setText(timeBean.getStartDate()+" ~ "+timeBean.getEndDate()+ "  "+timeBean.getTotal());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = timeBean.getType();
                    String id = timeBean.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "main");
                    bundle.putString("url", "请假".equals(type) ? WebUrl.askForLeaveNodes+"?id="+id+"&type=1&userId="+userId+"&tag="+(ifOther ? "1" : "0") :
                            "补卡".equals(type) ? WebUrl.replaceCardNodes+"?id="+id+"&type=2&userId="+userId+"&tag="+(ifOther ? "1" : "0")
                            : "出差".equals(type) ? WebUrl.evectionNodes+"?id="+id+"&type=3&userId="+userId+"&tag="+(ifOther ? "1" : "0") :
                            "外出".equals(type) ? WebUrl.walkOutNodes+"?id="+id+"&type=4&userId="+userId+"&tag="+(ifOther ? "1" : "0") :
                                    "");
                    openActivity(WebViewActivity.class,bundle);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView other_title;
            TextView other_time;
        }
    }

}
