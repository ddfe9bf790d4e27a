/*
 * Shows a paged list of deli items where the user sets quantities and submits one order. Pages
 * come from the presenter with SID 15006 and arrive in loadData or loadMoreData, which keep every
 * loaded row in data and advance the page counters. Each quantity change from the adapter updates
 * the displayed counter and rebuilds choose. Submit sends SID 15007 with every nonzero quantity,
 * and creatBack opens BookStateActivity with the outcome.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class DeliReserveActivity extends BaseActivity<RushPresenter> implements ILoadDataView<BookEnity.RESULTBean>, RushPresenter.RushView {
    /**
     * Supplied by injection through RushModule and used for both paging and quantity callbacks.
     */
    @Inject
    BaseQuickAdapter mAdapter;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.sb_right)
    SimpleButton sbRight;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    /**
     * page is the next page to request; it starts at 1 and grows by one per page received.
     * totalPage holds the server's page count.
     */
    int page = 1;
    int totalPage = 1;
    /**
     * A plain running total that moves by one per add or reduce click, independent of which item
     * changed; it is shown in the price view.
     */
    int priceStr = 0;
    /**
     * All rows loaded so far across pages. It is null until the first loadData, and both the
     * quantity listener and the 15007 payload iterate it.
     */
    List<BookEnity.RESULTBean.RowsBean> data;
    /**
     * Rows with a nonzero quantity; only its size decides whether submit proceeds.
     */
    List<BookEnity.RESULTBean.RowsBean> choose = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_rush;
    }


    @Override
    protected void initInjector() {
        DaggerRushComponent.builder().applicationComponent(getAppComponent())
                .rushModule(new RushModule(this)).build().inject(this);
    }

    // Builds the request parameters for the given service id (SID)
    private HashMap getPostParams(int type) {
        // The outer object carries PARAMS and SID, and ToolsUtils.putParamMap turns it into the
        // map the presenter posts.
        JsonObject map = new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("token", PreferencesUtil.getString(DeliReserveActivity.this, "TOKEN", ""));
        // 15006 and 15005 send the same paging fields, with the page size passed as the string
        // "10".
        if (type == 15006) {
            m.addProperty("pageNow", page);
            m.addProperty("pageSize", "10");
        } else if (type == 15007) {
            JsonArray array = new JsonArray();
            // Only rows whose number is non-empty and not "0" are sent. For example, rows with
            // numbers "2", null and "0" produce a single meatDetails entry with meatNum "2".
            for (int i = 0; i < data.size(); i++) {
                BookEnity.RESULTBean.RowsBean bean = data.get(i);
                if (!TextUtils.isEmpty(bean.getNumber()) && !"0".equals(bean.getNumber())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("meatId", bean.getId());
                    item.addProperty("meatNum", bean.getNumber());
                    array.add(item);
                }
            }
            m.add("meatDetails", array);
        } else if (type == 15005) {
            m.addProperty("pageNow", page);
            m.addProperty("pageSize", "10");
        }
        map.add("PARAMS", m);
        map.addProperty("SID", type);

        return ToolsUtils.putParamMap(map);
    }

    /**
     * Re-enables the submit button that onViewClicked disabled, then opens the result screen with
     * type "rush". A type of 0 shows success there, and for "rush" that screen uses fixed tips
     * rather than msg.
     */
    public void creatBack(int type, String msg) {
        submit.setEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("type", "rush");
        bundle.putInt("success", type);
        bundle.putString("msg", msg);
        openActivity(BookStateActivity.class, bundle);
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.yydc_backdrop_state);
        ivTitile.setText("熟食订购");
        sbRight.setVisibility(View.VISIBLE);
        sbRight.setText("我的订单");
        RecyclerViewHelper.initRecyclerViewV(this, orderList, new SlideInBottomAnimationAdapter(mAdapter));
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // With page 2 and totalPage 3, pages 2 and 3 are fetched. page then reaches 4, and
                // the adapter is told no more data exists.
                if (page <= totalPage) {
                    mPresenter.getMoreData(getPostParams(15006));
                } else {
                    loadNoData();
                }
            }
        });
        mAdapter.setNumberListener(new BaseQuickAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChange(Bundle data) {
                int temp = 0;
                String type = data.getString("type");
                if ("reduce".equals(type)) {
                    // Three adds followed by one reduce leave the counter at 2.
                    temp = priceStr - 1;
                } else {
                    temp = priceStr + 1;
                }
                price.setText(temp + "");
                priceStr = temp;
                BookEnity.RESULTBean.RowsBean bean = (BookEnity.RESULTBean.RowsBean) data.getSerializable("item");
                // choose is rebuilt from scratch. The changed item's number is copied onto the row
                // with the same id in data, then every row with a non-null, non-"0" number is
                // collected.
                choose.clear();
                for (int i = 0; i < DeliReserveActivity.this.data.size(); i++) {
                    BookEnity.RESULTBean.RowsBean item = DeliReserveActivity.this.data.get(i);
                    if (item.getId().equals(bean.getId())) {
                        item.setNumber(bean.getNumber());
                    }
                    if (item.getNumber() != null && !"0".equals(item.getNumber())) {
                        choose.add(item);
                    }
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh restarts from page 1, and loadData moves it on to 2.
        page = 1;
        mPresenter.getData(false, getPostParams(15006));
    }

    @Override
    public void loadData(BookEnity.RESULTBean orders) {
        // The first page replaces data, so the earlier selection and counter are reset to match
        // the freshly loaded rows.
        data = orders.getRows();
        choose.clear();
        rlSubmit.setVisibility(View.VISIBLE);
        priceStr = 0;
        price.setText("0");
        page += 1;
        totalPage = orders.getPageCount();
        mAdapter.cleanItems();
        mAdapter.addItems(orders.getRows());
    }

    @Override
    public void loadNoData() {
        mAdapter.noMoreData();
    }


    @Override
    public void loadMoreData(BookEnity.RESULTBean orders) {
        page += 1;
        mAdapter.loadComplete();
        // Appending keeps later pages visible to submit and to the quantity listener. data must
        // already be set by loadData.
        data.addAll(orders.getRows());
        totalPage = orders.getPageCount();
        mAdapter.addItems(orders.getRows());
    }

    @OnClick({R.id.submit, R.id.ll_back, R.id.sb_right})
    public void onViewClicked(View view) {
        // Clicks judged too fast are dropped before any handling.
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.sb_right:
                openActivity(MyBookOrderActivity.class);
                break;
            case R.id.submit:
                if (choose.size() > 0) {
                    mPresenter.confirm(getPostParams(15007));
                    // Stays disabled until creatBack re-enables it, so no second submit goes out
                    // while one is pending.
                    submit.setEnabled(false);
                } else {
                    showTip("请选择商品");
                }
                break;
        }
    }
}
