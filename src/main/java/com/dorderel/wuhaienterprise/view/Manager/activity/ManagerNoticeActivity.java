/*
 * Shows a paged, searchable list of notices in a RecyclerView, and opens a notice's detail page in
 * NativeWebActivity when tapped. updateViews and the search button request page 1 through
 * mPresenter.loadData, which replaces the list. Reaching the list's end triggers
 * mPresenter.loadMoreData, which appends the next page. pageNum and totalPages are shared across
 * these paths: every load advances pageNum and stores the server's page count, and
 * buildQueryParams always sends the current search text. initViews dereferences the adapter that
 * initInjector injects.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dorderel.wuhaienterprise.api.ApiUrls;
import com.dorderel.wuhaienterprise.enity.ManagerNoticeEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerManagerNoticeComponent;
import com.dorderel.wuhaienterprise.injector.module.ManagerNoticeModule;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerNoticePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.BaseListView;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;

import java.util.HashMap;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class ManagerNoticeActivity extends BaseActivity<ManagerNoticePresenter> implements BaseListView<ManagerNoticeEnity.DataBean> {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;

    @BindView(R.id.ev_search)
    EditText evSearch;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.notice_list)
    RecyclerView lvNotice;

    @Inject
    BaseQuickAdapter adapter;

    /**
     * The next page to request, starting at 1; it is reset to 1 on refresh and on search.
     * totalPages holds the page count from the latest response.
     */
    int pageNum = 1;
    int totalPages = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manager_notice;
    }


    @OnClick({R.id.ll_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.search:
                // An empty search box is rejected before any request is made.
                if (TextUtils.isEmpty(evSearch.getText().toString())) {
                    showTip("请输入搜索条件");
                    return;
                } else {
                    String url = ApiConfig.BASE_URL + ApiPaths.NOTICE_LIST;
                    // Resets to page 1 so that a new search starts from the beginning of the
                    // results.
                    pageNum = 1;
                    mPresenter.loadData(false, url, buildQueryParams());
                }
        }
    }


    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("公示栏列表");
        // Wraps the injected adapter so that items animate in from the bottom.
        RecyclerViewHelper.initRecyclerViewV(this, lvNotice, true, R.color.f2f2f2, new SlideInBottomAnimationAdapter(adapter));
        adapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // After each load, pageNum already points at the next page. For example, with 3
                // pages, pages 2 and 3 are fetched here; after page 3, pageNum is 4, which exceeds
                // 3, so noMoreData is shown instead.
                if (pageNum <= totalPages) {
                    String url = ApiConfig.BASE_URL + ApiPaths.NOTICE_LIST_MORE;
                    mPresenter.loadMoreData(url, buildQueryParams());
                } else {
                    loadNoData();
                }

            }
        });
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps that arrive in quick succession, so the detail page is not opened
                // twice.
                if (AndroidApplication.isFastClick()) {
                    return;
                }
                ManagerNoticeEnity.DataBean.RecordsBean notice = (ManagerNoticeEnity.DataBean.RecordsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail URL is NOTICE_DETAIL with docId set to the tapped notice's id, and
                // the tag passed along is "publicity".
                bundle.putString("url", ApiUrls.NOTICE_DETAIL + "docId=" + notice.getId());
                bundle.putString("tag", "publicity");
                openActivity(NativeWebActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from the application component and this view, which fills
        // the @Inject fields such as adapter.
        DaggerManagerNoticeComponent.builder().applicationComponent(getAppComponent()).managerNoticeModule(new ManagerNoticeModule(this)).build().inject(this);
    }

    @Override
    public void loadData(ManagerNoticeEnity.DataBean data) {
        // Replaces the whole list with the first page and moves pageNum on to the page that
        // loadMoreData will fetch next.
        pageNum += 1;
        totalPages = data.getPages();
        adapter.cleanItems();
        adapter.addItems(data.getRecords());
    }

    /**
     * 加载数据
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        String url = ApiConfig.BASE_URL + ApiPaths.NOTICE_LIST;
        if (isRefresh) {
            pageNum = 1;
        }
        mPresenter.loadData(isRefresh, url, buildQueryParams());
    }

    @Override
    public void loadMoreData(ManagerNoticeEnity.DataBean data) {
        // Appends rather than replaces. loadComplete ends the adapter's loading state so the next
        // load-more can fire.
        pageNum += 1;
        adapter.loadComplete();
        totalPages = data.getPages();
        adapter.addItems(data.getRecords());
    }

    @Override
    public void loadNoData() {
        adapter.noMoreData();
    }

    /**
     * 封装查询参数
     */
    private HashMap<String, Object> buildQueryParams() {
        // Sends pageNum as current and a page size of 10, with the search box text as title, so a
        // search filter also applies to later pages.
        HashMap<String, Object> paras = new HashMap<>();
        paras.put("current", pageNum);
        paras.put("size", 10);
        paras.put("size", 10);
        paras.put("title", evSearch.getText().toString());
        return paras;
    }
}
