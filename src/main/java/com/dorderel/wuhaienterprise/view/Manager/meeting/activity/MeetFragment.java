package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.b.b_2;
import com.dl7.recycler.e.e_2;
import com.dl7.recycler.helper.d_2;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.MeetListEnity;
import com.dorderel.wuhaienterprise.injector.components.MeetComponent;
import com.dorderel.wuhaienterprise.injector.modules.MeetModule;
import com.dorderel.wuhaienterprise.view.mvp.meeting.presenter.MeetPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.BaseListView;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * @description: 会议界面
 */
public class MeetFragment extends BaseFragment<MeetPresenter> implements BaseListView<MeetListEnity.DataBean> {


    /**
     * Next page to request. It starts at 1 and rises by one after every successful load, so it
     * always points one past the last page received. For example, after pages 1 and 2 it is 3.
     */
    int currentPage = 1;        //当前页
    /**
     * Page count from the last response. Loading more stops once currentPage exceeds it.
     */
    int totalPages = 1;         //总页数
    /**
     * "0" selects the meeting list path; any other value selects the management path.
     */
    String meetType = "0";
    @Inject
    b_2 adapter;
    @BindView(R.id.lv_meet)
    RecyclerView lvMeet;

    /**
     * The tag becomes meetType in initData. MeetingActivity passes "0" or "1".
     */
    public static MeetFragment newInstance(String tag) {
        MeetFragment fragment = new MeetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meet;
    }

    @Override
    protected void initData() {
        // meetType must be read before injection, because MeetModule is built with it.
        meetType = getArguments().getString("tag");
        MeetComponent.builder().applicationComponent(getAppComponent())
                .meetModule(new MeetModule(this, meetType))
                .build()
                .inject(this);
    }

    @Override
    protected void initRecyclerView() {
        d_2.a(getActivity(), lvMeet, true,
                R.drawable.divide_gray_ten, new jp.wasabeef.recyclerview.b.d_2(adapter));
        adapter.setRequestDataListener(new e_2() {
            @Override
            public void a() {
                // Example: totalPages 3 and currentPage 3 sends one more request. At 4, no request
                // goes out and onNoMoreData runs instead.
                if (currentPage <= totalPages) {
                    String url = ApiConfig.baseUrl;
                    if ("0".equals(meetType)) {
                        url = url + ApiPaths.meetListPath;
                    } else {
                        url = url + ApiPaths.meetManagePath;
                    }
                    mPresenter.loadMoreData(url, buildParams());
                } else {
                    onNoMoreData();
                }
            }
        });
        adapter.setOnItemClickListener(new com.dl7.recycler.e.b_2() {
            @Override
            public void a(View view, int position) {
                if (AndroidApplication.isFastClick()) {
                    return;
                }
                MeetListEnity.DataBean.RecordsBean mRecod = (MeetListEnity.DataBean.RecordsBean) adapter.e(position);
                Intent intent = new Intent(getActivity(), MeetingDetailActivity.class);
                intent.putExtra("tag", meetType);
                intent.putExtra("id", mRecod.getId());
                // Request code 1 is shared with the create screen. onActivityResult reloads on any
                // result.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Reloads from page 1 for every request and result code, including a cancelled return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String s = meetType + "   djaskl";
        currentPage = 1;
        loadData(false);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        String url = ApiConfig.baseUrl;
        if ("0".equals(meetType)) {
            url = url + ApiPaths.meetListPath;
        } else {
            url = url + ApiPaths.meetManagePath;
        }
        // Only a refresh resets the page here. Otherwise the caller sets currentPage before
        // calling.
        if (isRefresh) {
            currentPage = 1;
        }
        mPresenter.loadData(isRefresh, url, buildParams());
    }

    @Override
    public void onRefreshSuccess(MeetListEnity.DataBean data) {
        // Page 1 was just received, so the next request asks for page 2.
        currentPage += 1;
        totalPages = data.getPages();
        adapter.c();
        adapter.a(data.getRecords());
    }

    @Override
    public void onNoMoreData() {
        adapter.m();
    }

    @Override
    public void onLoadMoreSuccess(MeetListEnity.DataBean data) {
        currentPage += 1;
        adapter.l();
        totalPages = data.getPages();
        adapter.a(data.getRecords());

    }

    /**
     * @content 封装请求参数
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // "current" is the page number. "size" is 10 rows per page in both branches.
        paramsMap.put("current", currentPage);
        if (meetType == "0") {
            paramsMap.put("size", 10);
        } else {
            paramsMap.put("size", 10);
        }
        return paramsMap;
    }

    @OnClick({R.id.create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create:
                startActivityForResult(new Intent(getActivity(), MeetCreateActivity.class), 1);
                break;
        }
    }
}
