/*
 * Lists attendance approval items by month, with two tabs: approval (tag 1) and copied-to (tag 2).
 * The approval tab has a checkbox filter. Every query goes through getPostParams, which reads the
 * shared page, tag, type and date-label state. Any change of tab, filter or month first resets
 * page to 1 and then calls the injected presenter. loadData and loadMoreData write page and
 * totalPage back, and the adapter's load-more callback compares the two. Tapping an item opens a
 * web approval page whose URL depends on the item's type, data version and state, and the list is
 * reloaded when that page returns.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.ApproveEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerApproveComponent;
import com.dorderel.wuhaienterprise.injector.module.ApproveFragmentModule;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.ApprovePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

/**
 * The presenter and the list adapter are supplied by the Dagger component built in initInjector.
 */
public class ApproveFragment extends BaseFragment<ApprovePresenter> implements ILoadDataView<ApproveEnity.RESULTBean> {


    @BindView(R.id.approve)
    TextView approve;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.cb_choose)
    CheckBox cbChoose;
    @BindView(R.id.approve_list)
    RecyclerView approveList;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    /**
     * The page number to send with the next request; it is raised after each page is loaded.
     */
    int page = 1;
    /**
     * The page count reported with the last response; load-more stops once page exceeds it.
     */
    int totalPage = 1;
    /**
     * 1 selects the approval tab and 2 selects the copied-to tab. It changes the SID, the type
     * filter and the item URLs.
     */
    int tag = 1;//审批 抄送

    /**
     * Filter sent only on the approval tab: "1" when the checkbox is checked, "0" otherwise.
     */
    String type = "0";

    @Inject
    BaseQuickAdapter mAdapter;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_approve;
    }

    @Override
    protected void initInjector() {
        // This must run before initViews, because initViews uses mAdapter and mPresenter.
        DaggerApproveComponent.builder()
                .applicationComponent(getAppComponent())
                .approveFragmentModule(new ApproveFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // This label is the only store of the chosen month. getPostParams parses it back, so it
        // must keep the "yyyy年MM月" pattern.
        date.setText(DateUtil.getNow("yyyy年MM月"));

        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 1;
                if (isChecked) {
                    type = "1";
                    mPresenter.getData(false, getPostParams());
                } else {
                    type = "0";
                    mPresenter.getData(false, getPostParams());
                }
            }
        });
        RecyclerViewHelper.initRecyclerViewV(getActivity(), approveList, new SlideInBottomAnimationAdapter(mAdapter));
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, the first load leaves page at 2, so pages 2 and 3 are
                // fetched. After page 3 loads, page becomes 4, and the next scroll calls
                // loadNoData.
                if (page<=totalPage) {
                    mPresenter.getMoreData(getPostParams());
                }else {
                    loadNoData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AndroidApplication.isFastClick()) {
                    return;
                }
                ApproveEnity.RESULTBean.ListBean element = (ApproveEnity.RESULTBean.ListBean)mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle=new Bundle();
                int type = element.getType();
//                1	请假流程
//                2	补卡流程
//                3	出差流程
//                4	外出流程
//                5	变更工作流程
//                6	变更工作替班流程
//                7	销假流程
                String approveUrl="id="+element.getId()+"&taskId="+element.getTaskId()+"&show=0";
                // The default query is "id=…&taskId=…&show=0", for example "id=5&taskId=7&show=0".
                // The "&show=0" part is dropped on the copied-to tab, and for items with wei 1 and
                // status 0 or 3.
                if (tag==2) {
                    approveUrl="id="+element.getId()+"&taskId="+element.getTaskId();
                }else if (1==element.getWei()&&(element.getStatus()==0||3==element.getStatus())) {
                    approveUrl="id="+element.getId()+"&taskId="+element.getTaskId();
                }
                // Types 1 and 7 share the leave URLs. For each type, newData "1" picks the newer
                // URL and any other value picks the Old variant.
                switch (type){
                    case 1:
                    case 7:
                        if ("1".equals(element.getNewData()))
                            bundle.putString("url", WebUrl.approveLeave +approveUrl);
                        else
                            bundle.putString("url", WebUrl.approveLeaveOld +approveUrl);

                        break;
                    case 2:if ("1".equals(element.getNewData()))
                        bundle.putString("url", WebUrl.approveReplaceCard +approveUrl);
                    else
                        bundle.putString("url", WebUrl.approveReplaceCardOld +approveUrl);

                        break;
                    case 3:if ("1".equals(element.getNewData()))
                        bundle.putString("url", WebUrl.approveEvection +approveUrl);
                    else
                        bundle.putString("url", WebUrl.approveEvectionOld +approveUrl);
                        break;
                    case 4:if ("1".equals(element.getNewData()))
                        bundle.putString("url", WebUrl.approveWalkOut +approveUrl);
                    else
                        bundle.putString("url", WebUrl.approveWalkOutOld +approveUrl);
                        break;
                    case 5:if ("1".equals(element.getNewData()))
                        bundle.putString("url", WebUrl.approveChangeWork +approveUrl);
                    else
                        bundle.putString("url", WebUrl.approveChangeWorkOld +approveUrl);
                        break;
                    case 6:if ("1".equals(element.getNewData()))
                        bundle.putString("url", WebUrl.approveChangeWorkTIBAN +approveUrl);
                    else
                        bundle.putString("url", WebUrl.approveChangeWorkTIBANOld +approveUrl);
                        break;
                }
                bundle.putString("tag", "main");
                intent.putExtras(bundle);
                // The page is started for a result so that onActivityResult can refresh the list
                // when it closes.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
            // Reloads from page 1 for every result, whatever the request code.
            page=1;
            mPresenter.getData(false, getPostParams());
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        page=1;
        mPresenter.getData(isRefresh, getPostParams());
    }

    @OnClick({R.id.approve, R.id.copy,R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching tabs shows the filter checkbox only on the approval tab, swaps the two tab
            // backgrounds and reloads from page 1.
            case R.id.approve:
                tag=1;
                page = 1;
                cbChoose.setVisibility(View.VISIBLE);
                approve.setBackgroundResource(R.mipmap.gs_kqdk_btn_switch_shenpi);
                copy.setBackgroundResource(R.mipmap.gs_kqdk_btn_switch_chaosong_two);
                mPresenter.getData(false, getPostParams());
                break;
            case R.id.copy:
                tag=2;
                page = 1;
                cbChoose.setVisibility(View.GONE);
                approve.setBackgroundResource(R.mipmap.gs_kqdk_btn_switch_shenpi_two);
                copy.setBackgroundResource(R.mipmap.gs_kqdk_btn_switch_chaosong);
                mPresenter.getData(false, getPostParams());
                break;
            case R.id.ll_date:
                showDia();
                break;
        }
    }

    /**
     * Body shape: {"PARAMS":{token,time,pageNumber,pageSize:"10",type},"SID":…}. The page number
     * is the current value of page, so the same method serves first loads and load-more.
     */
    private HashMap getPostParams() {

        JsonObject object = new JsonObject();
        JsonObject object2 = new JsonObject();
        object2.addProperty("token", PreferencesUtil.getString(getActivity(), "TOKEN", ""));
        // Converts the displayed month label from "yyyy年MM月" to "yyyy-MM" for the request.
        object2.addProperty("time", DateUtil.dateStringToString(date.getText().toString(),"yyyy年MM月","yyyy-MM"));
        object2.addProperty("pageNumber", page+"");
        object2.addProperty("pageSize", "10");
        object.add("PARAMS", object2);
        // Approval queries use SID 11040 with the checkbox filter. Copied-to queries use SID 11079
        // with type fixed at "0".
        if (tag==1) {
            object.addProperty("SID", 11040);
            object2.addProperty("type", type);
        }else {
            object.addProperty("SID", 11079);
            object2.addProperty("type", "0");
        }
        return ToolsUtils.putParamMap(object);
    }


    /**
     * Shows a bottom-anchored, slightly translucent month picker. The year-only selector is hidden
     * and the year-month one is shown.
     */
    private void showDia() {

        AlertDialog dialog;
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        dialog=builder.create();
        dialog.show();
        Window window=dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); //可以设置显示的位置
        params.alpha=0.9f;
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_time_select);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TimeSelectorView timeSelector = window.findViewById(R.id.time_ym);
        TimeSelectorView timeSelector2 = window.findViewById(R.id.time_y);
        timeSelector.setVisibility(View.VISIBLE);
        timeSelector2.setVisibility(View.GONE);
        timeSelector.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void scrollFinish(String data) {
                // Each scroll updates the label immediately, but no request is sent until
                // onFinish.
                date.setText(data);
            }

            @Override
            public void onFinish() {

                // Closing the picker reloads from page 1 for whatever month the label now shows.
                dialog.dismiss();
                page = 1;
                mPresenter.getData(false, getPostParams());
            }
        });
    }

    @Override
    public void loadData(ApproveEnity.RESULTBean data) {
        // Replaces the list contents. page advances only when the response has items, so an empty
        // first page leaves page at 1.
        List<ApproveEnity.RESULTBean.ListBean> mdata = data.getData();
        if (mdata.size()>0)
        page++;
        totalPage=data.getPageTotal();
        mAdapter.cleanItems();
        mAdapter.addItems(mdata);
    }

    @Override
    public void loadMoreData(ApproveEnity.RESULTBean data) {
        // Unlike loadData, page is raised even when the returned page is empty.
        page++;
        mAdapter.loadComplete();
        totalPage=data.getPageTotal();
        mAdapter.addItems(data.getData());
    }

    @Override
    public void loadNoData() {
        // Called when page has passed totalPage. It tells the adapter that no more pages will
        // come.
        mAdapter.noMoreData();
    }
}
