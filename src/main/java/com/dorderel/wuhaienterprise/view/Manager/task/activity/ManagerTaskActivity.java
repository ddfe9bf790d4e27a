/*
 * Shows a manager's task statistics as a grouped bar chart for a chosen month or year, and below
 * it a task list that can be searched and filtered by status. Each request goes through a new
 * TaskPresenter built in loadChartData or loadListData. The public methods showChartData and
 * showTaskList take the chart rows and the task rows. On the first load, showChartData also starts
 * the list request. The fields month, dateFormat, dateType and status, plus the search box text,
 * are the shared query state that buildParams reads for both requests. Tapping a row's button
 * opens the detail screen for a result, and any return reloads the list.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CicleBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.TaskChartEnity;
import com.dorderel.wuhaienterprise.enity.TaskListEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.common.ChartLabelFormatter;
import com.dorderel.wuhaienterprise.view.presenter.manager.task.TaskPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the chart's value-selection listener in initChart, even though tap
 * highlighting and touch are turned off there.
 */
public class ManagerTaskActivity extends BaseActivity implements OnChartValueSelectedListener {

    TaskPresenter presenter;

    /**
     * dateFormat and dateType always change together: 1 pairs with "yyyy-MM" for the monthly view
     * and 0 with "yyyy" for the yearly view. month must stay a string in the current dateFormat,
     * because the navigation helpers parse it with that pattern.
     */
    String dateFormat = "yyyy-MM";
    int dateType = 1;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.last)
    LinearLayout last;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.next)
    LinearLayout next;
    @BindView(R.id.change)
    CheckBox change;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.chart)
    CicleBarChart chart;
    @BindView(R.id.chart_empty)
    TextView chartEmpty;
    @BindView(R.id.rb_task)
    RadioButton rbTask;
    @BindView(R.id.rb_plan)
    RadioButton rbPlan;
    @BindView(R.id.rb_draft)
    RadioButton rbDraft;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.ev_search)
    EditText evSearch;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Holds the period being shown in dateFormat. In yearly mode it holds a bare year string
     * despite its name, and it is sent as the chart query's "month" parameter.
     */
    String month;
    /**
     * Starts at 3, which buildParams treats as no filter, so the first list request covers every
     * status. Later it is set from the checked radio button's numeric tag.
     */
    int status = 3;
    @BindView(R.id.search)
    LinearLayout search;
    /**
     * Counts steps back (down) or forward (up) from the current period. It is reset to 0 when the
     * period type toggles, and rolled back when a forward step is refused.
     */
    int offset = 0;
    List<TaskChartEnity.DataBean> chartData;
    /**
     * Overwritten with chartData.size() in showChartData before updateChartData loops, so the loop
     * reads exactly the rows received. The default of 5 only matters if updateChartData ran before
     * any data arrived.
     */
    int barCount = 5;
    /**
     * True until the first task list arrives. While true, each chart result also requests the
     * list, so the initial screen fills both parts from one updateViews call.
     */
    boolean firstLoad = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manager_task;
    }

    /**
     * type 0 builds the chart query (dateType plus month); type 1 builds the list query (page size
     * 10, an optional status, and the search text as "name"). Any other type returns an empty map.
     */
    private HashMap<String, Object> buildParams(int type) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (0 == type) {
            paramsMap.put("type", dateType);
            paramsMap.put("month", month);
        } else if (1 == type) {
            paramsMap.put("size", 10);
            if (status != 3) {// 3: no status filter
                paramsMap.put("status", status);
            }
            paramsMap.put("name", evSearch.getText().toString());
        }
        return paramsMap;
    }

    private void loadChartData() {
        // A new presenter is created for every request and replaces the field.
        presenter = new TaskPresenter(this);
        String url = ApiConfig.BASE_URL + ApiPaths.TASK_CHART;
        presenter.loadTaskChart(url, buildParams(0));
    }

    /**
     * The radio listener and onActivityResult call this without the emptiness check the search
     * button does, so "name" may be an empty string here.
     */
    private void loadListData() {
        presenter = new TaskPresenter(this);
        String url = ApiConfig.BASE_URL + ApiPaths.TASK_LIST;
        presenter.loadTaskList(url, buildParams(1));
    }

    /**
     * Runs on every non-empty chart result because the x labels come from the current rows' day
     * strings. With granularity 1 and centered labels, one label falls under each one-unit group
     * that updateChartData lays out.
     */
    private void initChart() {
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(true);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawValueAboveBar(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_66dfcd));
        xAxis.setTextColor(getResources().getColor(R.color.color_ffffff));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(1.0f);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1.0f);
        xAxis.setCenterAxisLabels(true);
        // Label i is row i's days value, matching the x position i that updateChartData gives row
        // i's bars.
        String[] xValues = new String[chartData.size()];
        for (int i = 0; i < chartData.size(); i++) {
            xValues[i] = chartData.get(i).getDays();
        }
        xAxis.setValueFormatter(new ChartLabelFormatter(xValues));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_66dfcd));
        leftAxis.setTextColor(getResources().getColor(R.color.color_ffffff));
        leftAxis.setTextSize(11f);
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawAxisLine(false);
        leftAxis.setYOffset(-6f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        // Pins the value axis at zero so the bars of all four counts share a zero baseline.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

    }

    /**
     * Builds four series from each row: created, not started, in progress and finished counts,
     * with row i at x = i. It then groups them so each row's four bars stand side by side. If the
     * chart already holds data sets, it replaces the values of sets 0 to 3 in place and notifies
     * the chart, keeping the colors. Otherwise it creates the four sets with their colors.
     */
    private void updateChartData() {

        int count = barCount;
        float start = 0f;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        ArrayList<BarEntry> yVals4 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            TaskChartEnity.DataBean itemBean = chartData.get(i);
            yVals1.add(new BarEntry(i, itemBean.getCreateNum()));
            yVals2.add(new BarEntry(i, itemBean.getUnstartNum()));
            yVals3.add(new BarEntry(i, itemBean.getBeingNum()));
            yVals4.add(new BarEntry(i, itemBean.getFinishNum()));
        }

        BarDataSet set1, set2, set3, set4;

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);
            set4 = (BarDataSet) chart.getData().getDataSetByIndex(3);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            set4.setValues(yVals4);
            // Both notifications are needed: the data object recomputes its ranges, then the chart
            // recomputes its axes from them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "Company A");
            // Each set gets two colors, which the chart library cycles by entry index, so a series
            // alternates color from one period to the next.
            set1.setColors(new int[]{getResources().getColor(R.color.color_007fff), getResources().getColor(R.color.color_00fff6)});
            set1.setDrawValues(false);
            set2 = new BarDataSet(yVals2, "Company B");
            set2.setColors(new int[]{getResources().getColor(R.color.color_00ff48), getResources().getColor(R.color.color_9ee85d)});
            set2.setDrawValues(false);
            set3 = new BarDataSet(yVals3, "Company C");
            set3.setColors(new int[]{getResources().getColor(R.color.color_eba264), getResources().getColor(R.color.color_e8e65d)});
            set3.setDrawValues(false);
            set4 = new BarDataSet(yVals4, "Company D");
            set4.setColors(new int[]{getResources().getColor(R.color.color_de3f3f), getResources().getColor(R.color.color_f37d5d)});
            set4.setDrawValues(false);

            BarData data = new BarData(set1, set2, set3, set4);
            data.setValueFormatter(new LargeValueFormatter());
            chart.setData(data);
        }

        float barSpace = 0.09f;
        float barWidth = 0.48f;
        // The bar width actually applied is 0.09, the value held in barSpace.
        chart.getBarData().setBarWidth(barSpace);

        float groupSpace = 0.04f;
        AxisBase xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(start);
        // getGroupWidth(groupSpace, barSpace) is called with 0.48 and 0.04, giving 4 × (0.09 +
        // 0.04) + 0.48 = 1.0 per group. So xmax equals barCount; for example, 5 rows span x from 0
        // to 5, one unit per period.
        float xmax = start + chart.getBarData().getGroupWidth(barWidth, groupSpace) * barCount;
        chart.getXAxis().setAxisMaximum(xmax);
        // Passes the same 0.48 and 0.04 to groupBars as to getGroupWidth above, so the grouped
        // bars fill the range just set.
        chart.groupBars(start, barWidth, 0.04f);

        chart.invalidate();
    }

    @Override
    protected void updateViews(boolean isRetry) {
        // Only the chart is requested here; the list follows from showChartData while firstLoad is
        // true.
        loadChartData();
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("任务与计划");

        // The query value and the label use different patterns: month keeps the "yyyy-MM" form the
        // date helpers parse, while the label shows "yyyy.MM".
        month = DateUtil.getNow(dateFormat);
        date.setText(DateUtil.getNow("yyyy.MM"));
        // The checked button's tag must parse as an integer, or Integer.valueOf throws. A tag of 3
        // clears the filter in buildParams. Changing tabs reloads only the list and leaves the
        // chart as it is.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                status = Integer.valueOf(radioButton.getTag().toString());
                loadListData();
            }
        });
        // Toggling resets to the current period instead of converting the shown one, so month
        // always matches the new dateFormat. Checked means monthly and unchecked means yearly.
        // offset returns to 0 and only the chart reloads.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offset = 0;
                if (change.isChecked()) {
                    dateType = 1;//月
                    dateFormat = "yyyy-MM";
                    month = DateUtil.getNow(dateFormat);
                    date.setText(DateUtil.getNow("yyyy.MM"));
                } else {
                    dateType = 0;//年
                    dateFormat = "yyyy";
                    month = DateUtil.getNow(dateFormat);
                    date.setText(DateUtil.getNow(dateFormat));
                }

                loadChartData();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadListData();
    }

    @OnClick({R.id.ll_back, R.id.last, R.id.next, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Going back has no lower limit; only moving forward is checked against the current
            // period.
            case R.id.last:
                offset--;
                if (dateType == 1) {
                    // The previous button passes 0 and the next button passes 1 to
                    // getLastMonth/getLastYear. The result is stored back in month, so each press
                    // moves one period from the last shown one.
                    month = DateUtil.getLastMonth(month, dateFormat, 0);
                    // Converts month from its query pattern to the display pattern; for yearly
                    // mode both patterns are "yyyy".
                    date.setText(DateUtil.dateStringToString(month, dateFormat, "yyyy.MM"));
                } else {
                    month = DateUtil.getLastYear(month, dateFormat, 0);
                    date.setText(DateUtil.dateStringToString(month, dateFormat, "yyyy"));
                }

                loadChartData();
                break;
            case R.id.next:
                offset++;

                if (dateType == 1) {
                    // Moving forward stops at the current period: when compareTimes returns the
                    // literal "等于" for the shown and current period, the step is refused. The
                    // increment above is undone so offset stays in step with month.
                    if ("等于".equals(DateUtil.compareTimes(month, DateUtil.getNow(dateFormat), dateFormat))) {
                        showTip("不能查看当前月之后的数据");
                        offset--;
                        return;
                    }
                    month = DateUtil.getLastMonth(month, dateFormat, 1);
                    date.setText(DateUtil.dateStringToString(month, dateFormat, "yyyy.MM"));
                } else {
                    if ("等于".equals(DateUtil.compareTimes(month, DateUtil.getNow(dateFormat), dateFormat))) {
                        showTip("不能查看当前年之后的数据");
                        offset--;
                        return;
                    }
                    month = DateUtil.getLastYear(month, dateFormat, 1);
                    date.setText(DateUtil.dateStringToString(month, dateFormat, "yyyy"));
                }

                loadChartData();
                break;
            // Search needs non-empty text. It reuses the current status filter, and the request
            // always carries a page size of 10.
            case R.id.search:
                if (TextUtils.isEmpty(evSearch.getText().toString())) {
                    showTip("请输入搜索条件");
                    return;
                }
                loadListData();
                break;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        String mess = "Selected: " +
                e.toString() + ", dataSet: " + h.getDataSetIndex();
    }

    /**
     * An empty list hides the chart area and shows the empty notice, and the chart keeps its
     * previous data sets unseen. A non-empty list first sets barCount, then initChart, then
     * updateChartData, because the loop and the x range depend on barCount.
     */
    public void showChartData(List<TaskChartEnity.DataBean> chartData) {
        this.chartData = chartData;
        if ((chartData).size() > 0) {
            rlChart.setVisibility(View.VISIBLE);
            chartEmpty.setVisibility(View.GONE);
            barCount = chartData.size();
            initChart();
            updateChartData();
        } else {
            rlChart.setVisibility(View.GONE);
            chartEmpty.setVisibility(View.VISIBLE);
        }

        // After the first list has arrived, chart reloads from date navigation or the period
        // toggle leave the list unchanged.
        if (firstLoad) {
            loadListData();
        }

    }

    /**
     * Each result replaces the adapter instead of appending, so the list shows only the latest
     * request's rows. Clearing firstLoad here stops showChartData from requesting the list again.
     */
    public void showTaskList(List<TaskListEnity.DataBean> list) {
        firstLoad = false;
        lv.setAdapter(new TaskListAdapter(list));
        ToolsUtils.setListViewHeightBasedOnChildren(lv);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Maps each task's status (0 creating, 1 not started, 2 in progress, 3 completed) to a state
     * label and color, which action button is shown, and a background, icon and day tag. A status
     * outside 0 to 3 sets none of these, so a recycled row keeps the previous item's styling.
     */
    class TaskListAdapter extends BaseAdapter {
        List<TaskListEnity.DataBean> items;

        public TaskListAdapter(List<TaskListEnity.DataBean> items) {
            this.items = items;
        }

        /**
         * Hides the tag with INVISIBLE rather than GONE, so it keeps its space and rows stay
         * aligned. textcolor is a color resource id read only when the tag is shown, which is why
         * the hidden cases pass 0.
         */
        private void setStatusStyle(ViewHolder holder, int bg, int src, String statusText, int textcolor, boolean showTag) {
            holder.layout.setBackgroundResource(bg);
            holder.icon.setBackgroundResource(src);
            if (showTag) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText(statusText);
                holder.tag.setTextColor(getResources().getColor(textcolor));
            } else {
                holder.tag.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class ViewHolder {
            RelativeLayout layout;
            ImageView icon;
            TextView title;
            TextView tag;
            SimpleButton stateButton;
            SimpleButton dealButton;
            SimpleButton detailButton;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and caches child views only for new rows. Recycled rows reuse the holder
            // stored in the view's tag, so every field below must be reset on each bind.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ManagerTaskActivity.this).inflate(R.layout.item_manager_task, null);
                holder.layout = view.findViewById(R.id.lay);
                holder.icon = view.findViewById(R.id.img);
                holder.title = view.findViewById(R.id.title);
                holder.tag = view.findViewById(R.id.tag);
                holder.stateButton = view.findViewById(R.id.state);
                holder.dealButton = view.findViewById(R.id.deal);
                holder.detailButton = view.findViewById(R.id.detail);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            TaskListEnity.DataBean itemBean = items.get(i);
            holder.layout.setVisibility(View.VISIBLE);
            holder.title.setText(itemBean.getName());
            // Only in-progress tasks show the deal button; the other statuses show the detail
            // button instead. Type 3 swaps either button's text for the supervision label.
            if (2 == itemBean.getStatus()) {//2、进行中；
                holder.stateButton.setText("进行中");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_0bccae));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_0bccae));
                holder.dealButton.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                if (3 == itemBean.getType()) {
                    holder.dealButton.setText("督办详情");
                } else {
                    holder.dealButton.setText("立即处理");
                }
                // days is signed. -3 shows overdue with 3 days (using Math.abs), 0 shows due
                // tomorrow, and 2 shows 2 days remaining. The three branches cover every int, so
                // the tag is always set for this status.
                if (itemBean.getDays() < 0) {//是否负责超期?天,如果是则显示负数，如果否则显示正数,0为明日超期
                    setStatusStyle(holder,
                            R.drawable.bg_manager_chaqi,
                            R.mipmap.glts_icon_chaoqi,
                            "已超期" + Math.abs(itemBean.getDays()) + "天",
                            R.color.color_f6230c,
                            true);
                } else if (itemBean.getDays() == 0) {//是否负责超期?天,如果是则显示负数，如果否则显示正数,0为明日超期
                    setStatusStyle(holder, R.drawable.bg_manager_mingri, R.mipmap.glts_icon_mingrichaoqi,
                            "明日超期", R.color.color_ffcc00, true);
                } else if (itemBean.getDays() > 0) {//是否负责超期?天,如果是则显示负数，如果否则显示正数,0为明日超期
                    setStatusStyle(holder, R.drawable.bg_manager_shengyu, R.mipmap.glts_icon_shengyu,
                            "剩余" + Math.abs(itemBean.getDays()) + "天",
                            R.color.color_36cc3d, true);
                }
            } else if (1 == itemBean.getStatus()) {//1、未开始；
                holder.stateButton.setText("未开始");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_11cae6));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_11cae6));
                holder.dealButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.VISIBLE);
                if (3 == itemBean.getType()) {
                    holder.detailButton.setText("督办详情");
                } else {
                    holder.detailButton.setText("查看详情");
                }
                // Math.abs keeps the start-in-N-days label positive whatever sign the server sends
                // for a future start.
                setStatusStyle(holder, R.drawable.bg_manager_no_start, R.mipmap.glts_icon_weikaishi,
                        Math.abs(itemBean.getDays()) + "天后开始", R.color.color_11cae6, true);
            } else if (0 == itemBean.getStatus()) {//0、创建中；
                holder.stateButton.setText("创建中");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_a380f3));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_a380f3));
                holder.dealButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.VISIBLE);
                if (3 == itemBean.getType()) {
                    holder.detailButton.setText("督办详情");
                } else {
                    holder.detailButton.setText("查看详情");
                }
                setStatusStyle(holder, R.drawable.bg_manager_creat, R.mipmap.glts_icon_chuangjianzhong, "", 0, false);
            } else if (3 == itemBean.getStatus()) {//3、已完成
                holder.stateButton.setText("已完成");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_f7f7f7));
                holder.dealButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.VISIBLE);
                if (3 == itemBean.getType()) {
                    holder.detailButton.setText("督办详情");
                } else {
                    holder.detailButton.setText("查看详情");
                }
                setStatusStyle(holder, R.drawable.bg_manager_complete, R.mipmap.glts_icon_yiwancheng, "", 0, false);
            }

            // New listeners are attached on every bind so a recycled row's buttons act on the item
            // it now shows, not the one it showed before.
            holder.dealButton.setOnClickListener(new ItemClickListener(itemBean));
            holder.detailButton.setOnClickListener(new ItemClickListener(itemBean));

            return view;
        }

        /**
         * Both buttons open ManagerTaskDetailActivity with the task id under "id" and request code
         * 1. The two branches differ only in which view id they match, and the return triggers the
         * list reload in onActivityResult.
         */
        class ItemClickListener implements View.OnClickListener {
            TaskListEnity.DataBean bean;

            public ItemClickListener(TaskListEnity.DataBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                if (R.id.deal == view.getId()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", bean.getId());
                    Intent intent = new Intent(ManagerTaskActivity.this, ManagerTaskDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else if (R.id.detail == view.getId()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", bean.getId());
                    Intent intent = new Intent(ManagerTaskActivity.this, ManagerTaskDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }
}
