/*
 * Lists the merchants ten at a time. initViews wires the injected adapter's load-more callback and
 * the pull-to-refresh gesture to the presenter, which answers through the ILoadDataView methods.
 * The page field is shared between them: it is reset to 1 for a fresh load, set to 2 once the
 * first page lands and raised after each further page, so each request asks for the page after the
 * last one shown. initInjector must run before initViews, which reads the injected adapter and
 * presenter.
 */
package com.dorderel.wuhaienterprise.view.tradeUnion.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.PuHuiSJEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerPuHuiSJComponent;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSJFModule;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.home.PuHuiSJPresenter;
import com.google.gson.JsonObject;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The merchants that take the staff card, a page at a time, with pull to refresh.
 */
public class PuHuiSJFragment extends BaseFragment<PuHuiSJPresenter> implements ILoadDataView<PuHuiSJEnity.RESULTBean> {

    /**
     * Package-private rather than private because the generated injector assigns it directly.
     */
    @Inject
    BaseQuickAdapter mAdapter;
    SwipeRefreshLayout refresh;
    /** The next page to ask for. */
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_pu_hui_sj;
    }

    @Override
    protected void initInjector() {
        DaggerPuHuiSJComponent.builder()
                .applicationComponent(getAppComponent())
                .puHuiSJFModule(new PuHuiSJFModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        RecyclerView list = mRootView.findViewById(R.id.rv_merchant);
        RecyclerViewHelper.initRecyclerViewV(getActivity(), list, mAdapter);
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreData(params());
            }
        });
        refresh = mRootView.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(() -> updateViews(true));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh restarts from the first page, whatever was loaded before.
        page = 1;
        mPresenter.getData(isRefresh, params());
    }

    private HashMap<String, String> params() {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        // Ten rows per page. The end-of-list checks compare the adapter's item count with the
        // server's total, not with this size.
        params.addProperty("rows", 10);
        return ToolsUtils.request(getActivity(), 10017, params);
    }

    @Override
    public void finishRefresh() {
        refresh.setRefreshing(false);
    }

    @Override
    public void loadData(PuHuiSJEnity.RESULTBean data) {
        finishRefresh();
        // Page 1 is now shown, so the next load-more asks for page 2.
        page = 2;
        mAdapter.cleanItems();
        mAdapter.addItems(data.getRows());
        // For example, a total of 25 gives 10 items here, then 20 after the first load-more and 25
        // after the second, when noMoreData stops further requests.
        if (mAdapter.getItemCount() >= data.getTotal()) {
            mAdapter.noMoreData();
        }
    }

    @Override
    public void loadMoreData(PuHuiSJEnity.RESULTBean data) {
        // This method does not stop the refresh spinner; only loadData and loadNoData do.
        page++;
        mAdapter.addItems(data.getRows());
        if (mAdapter.getItemCount() >= data.getTotal()) {
            mAdapter.noMoreData();
        } else {
            mAdapter.loadComplete();
        }
    }

    @Override
    public void loadNoData() {
        // Clears the list so that no stale merchants stay behind the error message.
        finishRefresh();
        mAdapter.cleanItems();
        showError(getString(R.string.no_data));
    }
}
