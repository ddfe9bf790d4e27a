/*
 * Shows a paged list of bookable items, keeps a running money total as item counts change, and
 * hands the chosen rows to a confirmation screen. Resuming, returning from another activity or
 * becoming visible each set pageNow back to 1 and request the first page through the presenter.
 * loadData then replaces rows and the adapter contents and zeros the total, while loadMoreData
 * appends to both. The adapter's count listener adjusts totalPrice and copies each new count into
 * rows. Submit first sends a sid 15005 request; when loadTime receives status 0, it collects the
 * rows with a count and starts ConfirmBookActivity.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.content.Intent;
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
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerBookComponent;
import com.dorderel.wuhaienterprise.injector.module.BookModule;
import com.dorderel.wuhaienterprise.utils.MoneyUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.BaseListView;
import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

/**
 * Booking list screen (the lunch tab of BookActivity). Pages of rows load into the adapter, and the count listener keeps a running
 * total price. A successful submit opens ConfirmBookActivity with every row whose count is set.
 */
public class OrderFragment extends BaseFragment<BookPresenter> implements BaseListView<BookEnity.RESULTBean> {


    /**
     * These views are bound from fragment_order by OrderFragment_ViewBinding, which sets them back
     * to null on unbind.
     */
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    /**
     * Injected in initInjector. The list shows it through an animation wrapper, but the paging and
     * count callbacks are set on this adapter directly.
     */
    @Inject
    BaseQuickAdapter adapter;
    /**
     * This is the page to request next. loadData and loadMoreData each bump it after a page
     * arrives, so it is 2 once the first page is shown.
     */
    int pageNow = 1;
    /**
     * Page total from the latest response. With pageCount 3, scrolling fetches pages 2 and 3, and
     * the next scroll finds pageNow at 4 and calls loadNoData.
     */
    int pageCount = 1;
    /**
     * Null until the first loadData, which replaces it with the response's list; loadMoreData
     * appends to it. The count listener, loadTime and buildParams(15001) all read it.
     */
    List<BookEnity.RESULTBean.RowsBean> rows;
    /**
     * Held as a decimal string so that MoneyUtil does the arithmetic at scale 2; every loadData
     * resets it to "0.00".
     */
    String totalPrice = "0.00";
    /**
     * Filled only in loadTime and passed to ConfirmBookActivity as the "list" extra.
     */
    List<BookEnity.RESULTBean.RowsBean> selectedRows = new ArrayList<BookEnity.RESULTBean.RowsBean>();

    @Override
    protected void initInjector() {
        // The module receives this fragment as its view; the injection supplies the adapter field.
        DaggerBookComponent.builder().applicationComponent(getAppComponent()).bookModule(new BookModule(this)).build().inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews() {

        // The list shows the injected adapter inside a slide-in-from-bottom animation wrapper.
        RecyclerViewHelper.initRecyclerViewV(getActivity(), orderList, new SlideInBottomAnimationAdapter(adapter));
        adapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while pageNow has not passed pageCount; otherwise
                // the adapter is told there is no more data.
                if (pageNow <= pageCount) {
                    mPresenter.getMoreData(buildParams(15000));
                } else {
                    OrderFragment.this.loadNoData();
                }
            }
        });
        adapter.setNumberListener(new BaseQuickAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChange(Bundle bundle) {
                String result;
                // A "reduce" event subtracts the bundle's price and any other type adds it. For
                // example, a total of "12.50" and a price of "3.00" give "9.50" on reduce and
                // "15.50" otherwise.
                if ("reduce".equals(bundle.getString("type"))) {
                    result = MoneyUtil.subtract(totalPrice, bundle.getString("price"), 2);
                } else {
                    result = MoneyUtil.add(totalPrice, bundle.getString("price"), 2);
                }
                price.setText("¥" + result);
                totalPrice = result;
                BookEnity.RESULTBean.RowsBean item = (BookEnity.RESULTBean.RowsBean) bundle.getSerializable("item");

                // Copies the new count onto the row in rows with the same id, because submit reads
                // counts from rows rather than from the bundle. This assumes loadData has already
                // set rows.
                for (int i = 0; i < rows.size(); i++) {
                    BookEnity.RESULTBean.RowsBean r = rows.get(i);
                    if (r.getId().equals(item.getId())) {
                        r.setNumber(item.getNumber());
                    }
                }

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result reloads from page 1, and the loadData that follows also resets the
        // total.
        pageNow = 1;
        mPresenter.getData(false, buildParams(15000));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that counts entered earlier are dropped when loadData
        // replaces rows.
        pageNow = 1;
        mPresenter.getData(false, buildParams(15000));
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored.
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                // Submit does not open the confirmation screen itself; it sends a sid 15005
                // request, and loadTime finishes the flow.
                mPresenter.getBookTime(buildParams(15005));
                break;
        }
    }

    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Becoming visible reuses the reload in onResume.
            onResume();
        }
    }

    public void loadTime(BaseEnity entity) {
        if (entity.getSTATUS() == 0) {
            // selectedRows is rebuilt from scratch so that earlier submits leave nothing behind.
            selectedRows.clear();
            for (int i = 0; i < rows.size(); i++) {
                BookEnity.RESULTBean.RowsBean r = rows.get(i);
                // Rows with a null or "0" count are left out, close to the filter that
                // buildParams(15001) applies.
                if (r.getNumber() != null && !"0".equals(r.getNumber())) {
                    selectedRows.add(r);
                }
            }

            if (selectedRows.size() > 0) {
                Intent intent = new Intent(getActivity(), ConfirmBookActivity.class);
                // selectedRows is an ArrayList, so the Serializable cast holds.
                intent.putExtra("list", (Serializable) selectedRows);
                intent.putExtra("money", totalPrice);
                // The sid 15001 payload is built here from the current rows and totalPrice and
                // passed on to the confirmation screen.
                intent.putExtra("params", buildParams(15001));
                startActivity(intent);
            } else {
                showTip("请选择商品");
            }
        } else {
            // An INVALID_TOKEN code shows the message and also opens the login screen; any other
            // failure only shows the message.
            if ("INVALID_TOKEN".equals(entity.getEXCODE())) {
                showTip(entity.getMESSAGE());
                openLogin();
            } else {
                showTip(entity.getMESSAGE());
            }
        }
    }

    @Override
    public void loadMoreData(BookEnity.RESULTBean data) {
        // Like loadData, this moves pageNow past the page just received and refreshes pageCount
        // from the response.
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

        // Paging requests send the current pageNow, so a load-more made after the first page sends
        // 2. pageSize goes as the string "10".
        if (sid == 15000) {
            params.addProperty("pageNow", pageNow);
            params.addProperty("pageSize", "10");
        } else if (sid == 15001) {
            params.addProperty("totalPrice", totalPrice);

            JsonArray mealDetails = new JsonArray();

            for (int i = 0; i < rows.size(); i++) {
                BookEnity.RESULTBean.RowsBean row = rows.get(i);
                // Rows whose count is empty or "0" are skipped, so only picked items reach
                // mealDetails.
                if (TextUtils.isEmpty(row.getNumber()) || "0".equals(row.getNumber())) {

                } else {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("mealId", row.getId());
                    obj.addProperty("mealNum", row.getNumber());
                    obj.addProperty("unitPrice", row.getUnitPrice());
                    // The line price is count times unitPrice at scale 2; for example, "3" ×
                    // "4.50" gives "13.50".
                    obj.addProperty("mealPrice", MoneyUtil.mul(row.getNumber(), row.getUnitPrice(), 2));
                    mealDetails.add(obj);
                }
            }
            params.add("mealDetails", mealDetails);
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

        // The submit bar is shown only once data has arrived.
        rlSubmit.setVisibility(View.VISIBLE);
        totalPrice = "0.00";
        price.setText("¥0.00");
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
