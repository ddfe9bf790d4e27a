/*
 * Shows a paged list of work-diary entries filtered by a start and end date. The date pickers fill
 * startDate and endDate, and buildQueryParams sends these with the page number. updateViews asks
 * the presenter for the first page, and the load-more listener asks for the next page while
 * currentPage has not passed totalPages. The presenter answers through loadData, loadMoreData or
 * loadNoData. Each delivered page raises currentPage, so it names the next page to fetch.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerDiaryComponent;
import com.dorderel.wuhaienterprise.injector.module.DiaryModule;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.view.presenter.manager.DiaryPresenter2;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.BaseListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 查看日志列表
 */

public class DiaryActivity extends BaseActivity<DiaryPresenter2> implements BaseListView< ManagerDiaryEnity.DataBean> {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.search)
    SimpleButton search;
    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;
    @BindView(R.id.create)
    SimpleButton create;

    /**
     * Filled by the Dagger component in initInjector. initViews and the load callbacks use it, so
     * it must be injected before they run.
     */
    @Inject
    BaseQuickAdapter adapter;
    /**
     * Next page to request, starting at 1. It is reset to 1 before a fresh query and raised by one
     * after each page arrives.
     */
    int currentPage =1;
    /**
     * Page count from the last response. Load-more stops once currentPage exceeds it.
     */
    int totalPages=1;
    /**
     * Dates in yyyy-MM-dd form, set by the picker and sent as query filters. startDate must be
     * non-empty before the end picker may open.
     */
    String startDate="";
    String endDate="";
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_diary;
    }

    /**
     * 描述：时间选择弹框
     */
    private void showTimePickerDialog(final String type) {
        // The dialog is shown before its window is styled and given a content view. An AlertDialog
        // installs its own layout when first shown, which would otherwise replace
        // dialog_manager_time_select.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Back presses and outside touches do not close the dialog. onFinish dismisses it after a
        // start date is set or an end date is accepted.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.alpha = 0.9f; // 设置半透明
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TimeSelectorView timeSelectorView = window.findViewById(R.id.time_ymd);
        timeSelectorView.setVisibility(View.VISIBLE);
        timeSelectorView.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void onTimeSelected(String date) {
             // Each selection converts the picker's yyyy年MM月dd日 text to yyyy-MM-dd and stores it
             // at once, before onFinish runs.
             if ("start".equals(type)){
                 startDate = DateUtil.dateStringToString(date, "yyyy年MM月dd日", "yyyy-MM-dd");
             }else {
                 endDate = DateUtil.dateStringToString(date, "yyyy年MM月dd日", "yyyy-MM-dd");
             }
            }

            @Override
            public void onFinish() {

                // Bold sans-serif font applied to whichever label receives the chosen date.
                Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                if ("start".equals(type)){
                    startTime.setText(startDate);
                    startTime.setTextSize(13);
                    startTime.setTypeface(font);
                    dialog.dismiss();
                }else {
                    // 截止时间不能早于或等于开始时间
                    String end = DateUtil.compareTimes(endDate, startDate, "yyyy-MM-dd");
                    // The dialog stays open and endTime is unchanged while compareTimes returns
                    // "等于" or "大于".
                    if ("等于".equals(end)||"大于".equals(end)){
                        showTip("截止时间必须在开始时间之后");
                    }else {
                        endTime.setText(endDate);
                        endTime.setTextSize(13);
                        endTime.setTypeface(font);
                        dialog.dismiss();
                    }

                }

            }
        });

    }

    /**
     * Builds the list query; only type 0 fills it, and any other type returns an empty map. With
     * currentPage at 2, the map holds startTime, endTime, size 10, sonSize 3 and current 2.
     */
    private HashMap<String, Object> buildQueryParams(int type) {
        HashMap<String, Object> params = new HashMap<>();
        if (type==0){
            params.put("startTime",startDate);
            params.put("endTime",endDate);
            params.put("size", 10);
            params.put("sonSize", 3);
            params.put("current", currentPage);
        }
        return params;

    }
    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("工作日志列表");
        // The adapter is wrapped in a slide-in-from-bottom animation adapter before being attached
        // vertically to rvDiary.
        RecyclerViewHelper.initRecyclerViewV(this, rvDiary, new jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter(adapter));
        adapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                if (currentPage<=totalPages){
                    String api = ApiConfig.BASE_URL + ApiPaths.DIARY_LIST;
                    mPresenter.getMoreData(api,buildQueryParams(0));
                }else {
                    loadNoData();
                }
            }
        });
    }


    /**
     * Runs for any request and result code, so every return from DiaryCreateActivity reloads from
     * page 1 without the loading dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentPage =1;
        updateViews(false);

    }


    @OnClick({R.id.ll_back,R.id.start_time,R.id.end_time,R.id.search,R.id.create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.start_time:
                showTimePickerDialog("start");
                break;
            case R.id.end_time:
                // An end date needs a start date to compare with, so the end picker opens only
                // after a start date is chosen.
                if (TextUtils.isEmpty(startDate)){
                    showTip("请先选择开始时间");
                }else {
                    showTimePickerDialog("end");
                }
                break;
            case R.id.search:
                // Reset here because updateViews(false) keeps whatever page is current.
                currentPage = 1;
                updateViews(false);
                break;
            case R.id.create:
                // onActivityResult does not check request code 1.
                startActivityForResult(new Intent(this,DiaryCreateActivity.class),1);
                break;
        }
    }

    @Override
    protected void initInjector() {
        // Builds the diary component from the application component and a DiaryModule given this
        // activity, then injects the @Inject fields such as adapter.
        DaggerDiaryComponent.builder().applicationComponent(getAppComponent()).diaryModule(new DiaryModule(this)).build().inject(this);
    }

    @Override
    public void loadData(ManagerDiaryEnity.DataBean data) {
        // Replaces the whole list with the first page. It clears old items, records the page count
        // and raises currentPage so load-more asks for the following page.
        currentPage++;
        adapter.cleanItems();
        totalPages = data.getPages();
        adapter.addItems(data.getRecords());
    }

    @Override
    protected void updateViews(boolean isShowDialog) {
        String api = ApiConfig.BASE_URL + ApiPaths.DIARY_LIST;
        // A dialog-showing call always restarts at page 1. A silent call uses currentPage as the
        // caller left it.
        if (isShowDialog)currentPage =1;
        mPresenter.getData(isShowDialog,api,buildQueryParams(0));

    }

    @Override
    public void loadMoreData(ManagerDiaryEnity.DataBean data) {
        // Appends instead of clearing. loadComplete ends the adapter's loading state before the
        // new records are added.
        currentPage++;
        totalPages = data.getPages();
        adapter.loadComplete();
        adapter.addItems(data.getRecords());
    }

    @Override
    public void loadNoData() {
        // Marks the end of the list. It is reached from onLoadMore once currentPage passes
        // totalPages.
        adapter.noMoreData();
    }

}
