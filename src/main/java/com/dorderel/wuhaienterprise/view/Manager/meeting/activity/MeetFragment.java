/*
 * Shows a paged list of meetings in a RecyclerView and picks one of two server paths by the
 * meetType string taken from the fragment's arguments. updateViews sends the first request through
 * the injected presenter, and the adapter's load-more callback sends later ones. Results arrive in
 * loadData, which replaces the list, or loadMoreData, which appends to it. currentPage and
 * totalPages are shared by all these paths: each loaded page advances currentPage and takes
 * totalPages from the response, and buildParams sends currentPage as "current". Returning from the
 * detail or create screen restarts from page 1.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.MeetListEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerMeetComponent;
import com.dorderel.wuhaienterprise.injector.module.MeetModule;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetListPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.BaseListView;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * @description: 会议界面
 */
public class MeetFragment extends BaseFragment<MeetListPresenter> implements BaseListView<MeetListEnity.DataBean> {


    /**
     * Page the next request asks for. It starts at 1 and goes up by one after each loaded page.
     */
    int currentPage = 1;        //当前页
    /**
     * Page count taken from the last response; it stays 1 until a response arrives.
     */
    int totalPages = 1;         //总页数
    /**
     * "0" selects the meeting-list path and any other value the manage path. initInjector
     * overwrites it from the arguments.
     */
    String meetType = "0";
    @Inject
    BaseQuickAdapter adapter;
    @BindView(R.id.lv_meet)
    RecyclerView lvMeet;

    /**
     * The tag becomes meetType in initInjector. MeetingActivity passes "0" or "1".
     */
    public static MeetFragment newInstance(String tag) {
        MeetFragment fragment = new MeetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_meet;
    }

    @Override
    protected void initInjector() {
        // The arguments must hold "tag", as newInstance sets. meetType is read before the module
        // is built because MeetModule receives it.
        meetType = getArguments().getString("tag");
        DaggerMeetComponent.builder().applicationComponent(getAppComponent())
                .meetModule(new MeetModule(this, meetType))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Relies on adapter already being injected. The raw adapter keeps the data and listeners,
        // and only a SlideInBottomAnimationAdapter wrapper is handed to the RecyclerView.
        RecyclerViewHelper.initRecyclerViewV(getActivity(), lvMeet, true,
                R.drawable.divide_gray_ten, new jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter(adapter));
        adapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // Example: totalPages 3 and currentPage 3 sends one more request. At 4, no request
                // goes out and loadNoData runs instead.
                if (currentPage <= totalPages) {
                    String url = ApiConfig.BASE_URL;
                    if ("0".equals(meetType)) {
                        url = url + ApiPaths.meetListPath;
                    } else {
                        url = url + ApiPaths.meetManagePath;
                    }
                    // The request uses the current currentPage. loadMoreData advances it only
                    // after the response comes back.
                    mPresenter.loadMoreData(url, buildParams());
                } else {
                    loadNoData();
                }
            }
        });
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AndroidApplication.isFastClick()) {
                    return;
                }
                // The item is cast to RecordsBean, and the detail screen receives meetType and
                // this record's id. Request code 1 brings control back to onActivityResult.
                MeetListEnity.DataBean.RecordsBean mRecod = (MeetListEnity.DataBean.RecordsBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), MeetingDetailActivity.class);
                intent.putExtra("tag", meetType);
                intent.putExtra("id", mRecod.getId());
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reset is needed here because updateViews resets currentPage only on a refresh;
        // without it, the reload would ask for the page after the last one loaded. It runs for
        // every request and result code, including a cancelled return.
        currentPage = 1;
        updateViews(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        String url = ApiConfig.BASE_URL;
        if ("0".equals(meetType)) {
            url = url + ApiPaths.meetListPath;
        } else {
            url = url + ApiPaths.meetManagePath;
        }
        // Example: after two loaded pages currentPage is 3, and updateViews(true) sets it back to
        // 1, so page 1 is requested.
        if (isRefresh) {
            currentPage = 1;
        }
        mPresenter.loadData(isRefresh, url, buildParams());
    }

    @Override
    public void loadData(MeetListEnity.DataBean data) {
        // Clears the list and adds these records, so this handles a first page. After page 1
        // arrives, currentPage becomes 2.
        currentPage += 1;
        totalPages = data.getPages();
        adapter.cleanItems();
        adapter.addItems(data.getRecords());
    }

    @Override
    public void loadNoData() {
        adapter.noMoreData();
    }

    @Override
    public void loadMoreData(MeetListEnity.DataBean data) {
        currentPage += 1;
        // Ends the adapter's loading state, then appends the new records after the existing ones.
        adapter.loadComplete();
        totalPages = data.getPages();
        adapter.addItems(data.getRecords());

    }

    /**
     * @content 封装请求参数
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("current", currentPage);
        // Both branches send size 10, so every request asks for ten records of page currentPage.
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
                // Uses request code 1, so returning from the create screen also reloads page 1
                // through onActivityResult.
                startActivityForResult(new Intent(getActivity(), MeetCreateActivity.class), 1);
                break;
        }
    }
}
