/*
 * Shows a paged list of items for rush booking, counts how many units are picked in total, and
 * submits the picked rows in one request. Resuming or becoming visible sets pageNow back to 1 and
 * requests the first page with sid 15006. loadData then replaces rows and the adapter items and
 * zeros the count, while loadMoreData appends. Each count change moves totalCount by one, writes
 * the new count into rows and rebuilds selectedRows. Submit sends sid 15007 and disables the
 * button until creatBack re-enables it and opens BookStateActivity.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerRushComponent;
import com.dorderel.wuhaienterprise.injector.module.RushModule;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.BaseListView;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

/**
 * Rush booking list (the dinner tab of BookActivity; DeliReserveActivity without the title bar).
 * The count listener tracks how many items are picked and rebuilds
 * selectedRows. Submit sends the picked rows, and BookStateActivity shows the outcome.
 */
public class RushFragment extends BaseFragment<RushPresenter> implements BaseListView<BookEnity.RESULTBean>, RushPresenter.RushView {


    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @Inject
    BaseQuickAdapter adapter;
    int pageNow = 1;
    int pageCount = 1;
    /**
     * Total units picked across all rows. It moves by exactly one per change event, whatever the
     * item, so rows at 2 and 1 give 3.
     */
    int totalCount = 0;
    /**
     * Null until the first loadData; loadMoreData appends to it, and buildParams(15007) reads the
     * counts from it.
     */
    List<BookEnity.RESULTBean.RowsBean> rows;
    /**
     * Kept current by the count listener and cleared in loadData; submit refuses to send while it
     * is empty.
     */
    List<BookEnity.RESULTBean.RowsBean> selectedRows = new ArrayList<BookEnity.RESULTBean.RowsBean>();

    @Override
    protected void initInjector() {
        // The module receives this fragment as its view; the injection supplies the adapter field.
        DaggerRushComponent.builder().applicationComponent(getAppComponent()).rushModule(new RushModule(this)).build().inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_rush;
    }

    @Override
    protected void initViews() {
        // The layout is DeliReserveActivity's; BookActivity already shows a title bar.
        mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);

        // The list shows the injected adapter inside a slide-in-from-bottom animation wrapper.
        RecyclerViewHelper.initRecyclerViewV(getActivity(), orderList, new SlideInBottomAnimationAdapter(adapter));
        adapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // More pages are fetched with sid 15006 only while pageNow has not passed
                // pageCount.
                if (pageNow <= pageCount) {
                    mPresenter.getMoreData(buildParams(15006));
                } else {
                    RushFragment.this.loadNoData();
                }
            }
        });
        adapter.setNumberListener(new BaseQuickAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChange(Bundle bundle) {
                int count;
                // A "reduce" event subtracts one and any other type adds one; a count of 3 becomes
                // 2 or 4.
                if ("reduce".equals(bundle.getString("type"))) {
                    count = totalCount - 1;
                } else {
                    count = totalCount + 1;
                }
                // The price view is reused to show the unit count as plain text.
                price.setText(count + "");
                totalCount = count;
                BookEnity.RESULTBean.RowsBean item = (BookEnity.RESULTBean.RowsBean) bundle.getSerializable("item");
                // selectedRows is rebuilt from rows on every change, after the matching row takes
                // the new count, so it always reflects the current counts. This assumes loadData
                // has already set rows.
                selectedRows.clear();
                for (int i = 0; i < rows.size(); i++) {
                    BookEnity.RESULTBean.RowsBean r = rows.get(i);
                    if (r.getId().equals(item.getId())) {
                        r.setNumber(item.getNumber());
                    }

                    if (r.getNumber() != null && !"0".equals(r.getNumber())) {

                        selectedRows.add(r);
                    }
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, and the loadData that follows clears the picked
        // counts.
        pageNow = 1;
        mPresenter.getData(false, buildParams(15006));
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored.
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:

                // The request goes out only when at least one row has a count. The button stays
                // disabled until creatBack runs.
                if (selectedRows.size() > 0) {
                    mPresenter.confirm(buildParams(15007));
                    submit.setEnabled(false);
                } else {
                    showTip("请选择商品");
                }
                break;
        }
    }

    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Becoming visible reuses the reload in onResume.
            onResume();
        }
    }

    public void creatBack(int result, String msg) {
        // The button is re-enabled before BookStateActivity opens, so it works again when the user
        // comes back.
        submit.setEnabled(true);

        Bundle bundle = new Bundle();
        // BookStateActivity receives "type" as "rush", the result code under "success" and the
        // message under "msg".
        bundle.putString("type", "rush");
        bundle.putInt("success", result);
        bundle.putString("msg", msg);
        openActivity(BookStateActivity.class, bundle);
    }

    @Override
    public void loadMoreData(BookEnity.RESULTBean data) {
        // pageNow moves past the page just received, and pageCount is refreshed from each
        // response.
        pageNow = pageNow + 1;
        adapter.loadComplete();
        rows.addAll(data.getRows());

        pageCount = data.getPageCount();
        adapter.addItems(data.getRows());
    }

    // Builds the request parameters for the given service id.
    private HashMap buildParams(int sid) {

        // The result has the form {PARAMS: {...}, SID: sid} and is handed to
        // ToolsUtils.putParamMap. The token comes from preferences, defaulting to "" if it is
        // absent.
        JsonObject json = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("token", PreferencesUtil.getString(getActivity(), "TOKEN", ""));

        // Paging requests send the current pageNow, and pageSize goes as the string "10".
        if (sid == 15006) {
            params.addProperty("pageNow", pageNow);
            params.addProperty("pageSize", "10");

        } else if (sid == 15007) {

            JsonArray mealDetails = new JsonArray();

            for (int i = 0; i < rows.size(); i++) {
                BookEnity.RESULTBean.RowsBean row = rows.get(i);
                // Rows whose count is empty or "0" are skipped; each remaining row sends only its
                // id and count, with no prices.
                if (TextUtils.isEmpty(row.getNumber()) || "0".equals(row.getNumber())) {

                } else {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("meatId", row.getId());
                    obj.addProperty("meatNum", row.getNumber());
                    mealDetails.add(obj);
                }
            }
            params.add("meatDetails", mealDetails);
        } else if (sid == 15005) {
            params.addProperty("pageNow", pageNow);
            params.addProperty("pageSize", "10");
        }

        json.add("PARAMS", params);
        json.addProperty("SID", sid);

        return ToolsUtils.putParamMap(json);
    }


    @Override
    public void loadData(BookEnity.RESULTBean data) {
        // rows takes the response's own list, and loadMoreData later appends to that same list.
        rows = data.getRows();

        rlSubmit.setVisibility(View.VISIBLE);
        // The count, the selection and the display are reset together so that they match the fresh
        // rows.
        totalCount = 0;
        selectedRows.clear();
        price.setText("0");
        // pageNow was set to 1 before the request, so it becomes 2 here.
        pageNow = pageNow + 1;
        pageCount = data.getPageCount();
        // The adapter is cleared before new items are added so that a reload does not duplicate
        // rows.
        adapter.cleanItems();
        adapter.addItems(data.getRows());

    }

    @Override
    public void loadNoData() {
        // Called from onLoadMore once pageNow exceeds pageCount.
        adapter.noMoreData();
    }
}
