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

import com.dl7.recycler.b.b_2;
import com.dl7.recycler.e.e_2;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.di.component.OrderComponent;
import com.dorderel.wuhaienterprise.di.module.OrderModule;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.BookOrderEnity;
import com.dorderel.wuhaienterprise.utils.SpUtils;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.utils.PriceUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.BaseListView;
import com.dorderel.wuhaienterprise.view.presenter.bookOrder.OrderPresenter;

import d.e.a.i_2;
import d.e.a.o;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Booking list screen. Pages of rows load into the adapter, and the count listener keeps a running
 * total price. A successful submit opens ConfirmBookActivity with every row whose count is set.
 */
public class OrderFragment extends BaseFragment<OrderPresenter> implements BaseListView<BookOrderEnity.RESULTBean> {


    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @Inject
    b_2 adapter;
    /**
     * This is the page to request next. onRefresh and onLoadMore each bump it after a page
     * arrives, so it is 2 once the first page is shown.
     */
    int pageNow = 1;
    int pageCount = 1;
    List<BookOrderEnity.RESULTBean.RowsBean> rows;
    /**
     * Running total kept as a two-decimal string. Every refresh resets it to "0.00".
     */
    String totalPrice = "0.00";
    List<BookOrderEnity.RESULTBean.RowsBean> selectedRows = new ArrayList<BookOrderEnity.RESULTBean.RowsBean>();

    @Override
    protected void initInjector() {
        OrderComponent.builder().appComponent(getAppComponent()).orderModule(new OrderModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initRecycler() {

        com.dl7.recycler.helper.d_2.b(getActivity(), orderList, new jp.wasabeef.recyclerview.b.d_2(adapter));
        adapter.setRequestDataListener(new e_2() {
            @Override
            public void a() {
                // Another page is requested only while pageNow has not passed the server's page
                // count. With 3 pages, loading stops once pageNow reaches 4.
                if (pageNow <= pageCount) {
                    presenter.loadMoreData(buildParams(15000));
                } else {
                    OrderFragment.this.onLoadFinished();
                }
            }
        });
        adapter.setNumberListener(new b_2.h_2() {
            @Override
            public void a(Bundle bundle) {
                // Adds or subtracts the row's price at two decimals. For example, "12.50" plus
                // "4.00" gives "16.50".
                String result;
                if ("reduce".equals(bundle.getString("type"))) {
                    result = PriceUtils.subtract(totalPrice, bundle.getString("price"), 2);
                } else {
                    result = PriceUtils.add(totalPrice, bundle.getString("price"), 2);
                }
                price.setText("¥" + result);
                totalPrice = result;
                BookOrderEnity.RESULTBean.RowsBean item = (BookOrderEnity.RESULTBean.RowsBean) bundle.getSerializable("item");

                // Copies the new count onto the row in rows with the same id, because submit reads
                // counts from rows rather than from the bundle. This assumes onRefresh has already
                // set rows.
                for (int i = 0; i < rows.size(); i++) {
                    BookOrderEnity.RESULTBean.RowsBean r = rows.get(i);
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
        // Any returning activity reloads from page 1, whatever the request and result codes are.
        pageNow = 1;
        presenter.loadData(false, buildParams(15000));
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNow = 1;
        presenter.loadData(false, buildParams(15000));
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                presenter.submit(buildParams(15005));
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Becoming visible reloads from page 1 by going through onResume.
        if (visible) {
            onResume();
        }
    }

    public void onSubmitResult(BaseEnity entity) {
        // STATUS 0 means success. Only then are rows with a count other than null or "0" gathered
        // for confirmation, along with the current total.
        if (entity.getSTATUS() == 0) {
            selectedRows.clear();
            for (int i = 0; i < rows.size(); i++) {
                BookOrderEnity.RESULTBean.RowsBean r = rows.get(i);
                if (r.getNumber() != null && !"0".equals(r.getNumber())) {
                    selectedRows.add(r);
                }
            }

            if (selectedRows.size() > 0) {
                Intent intent = new Intent(getActivity(), ConfirmBookActivity.class);
                intent.putExtra("list", (Serializable) selectedRows);
                intent.putExtra("money", totalPrice);
                startActivity(intent);
            } else {
                showToast("请选择商品");
            }
        } else {
            // An invalid token shows the server message and then sends the user to login.
            if ("INVALID_TOKEN".equals(entity.getEXCODE())) {
                showToast(entity.getMESSAGE());
                toLogin();
            } else {
                showToast(entity.getMESSAGE());
            }
        }
    }

    @Override
    public void onLoadMore(BookOrderEnity.RESULTBean data) {
        pageNow = pageNow + 1;
        adapter.l();
        // New rows are appended, so counts set on earlier pages stay in rows.
        rows.addAll(data.getRows());

        pageCount = data.getPageCount();
        adapter.a(data.getRows());
    }

    // Builds the request parameters for the given service id.
    private HashMap buildParams(int sid) {

        // The request has the shape {"PARAMS": {token, ...}, "SID": sid}. The token is read under
        // "TOKEN" and is empty if none is stored.
        o json = new o();
        o params = new o();
        params.a("token", SpUtils.getString(getActivity(), "TOKEN", ""));

        if (sid == 15000) {
            params.a("pageNow", pageNow);
            // pageSize is sent as the string "10", while pageNow is sent as a number.
            params.a("pageSize", "10");
        } else if (sid == 15001) {
            params.a("totalPrice", totalPrice);

            i_2 mealDetails = new i_2();

            for (int i = 0; i < rows.size(); i++) {
                BookOrderEnity.RESULTBean.RowsBean row = rows.get(i);
                // Rows with an empty or "0" count are left out of mealDetails.
                if (TextUtils.isEmpty(row.getNumber()) || "0".equals(row.getNumber())) {

                } else {
                    o obj = new o();
                    obj.a("mealId", row.getId());
                    obj.a("mealNum", row.getNumber());
                    obj.a("unitPrice", row.getUnitPrice());
                    // mealPrice is count times unit price at two decimals. For example, "3" times
                    // "4.50" gives "13.50".
                    obj.a("mealPrice", PriceUtils.multiply(row.getNumber(), row.getUnitPrice(), 2));
                    mealDetails.a(obj);
                }
            }
            params.a("mealDetails", mealDetails);
        } else if (sid == 15005) {
            params.a("pageNow", pageNow);
            params.a("pageSize", "10");
        }

        json.a("PARAMS", params);
        json.a("SID", sid);

        return ListUtils.toMap(json);
    }

    @Override
    public void onRefresh(BookOrderEnity.RESULTBean data) {
        // A refresh replaces rows, and the total restarts at "0.00" alongside them.
        rows = data.getRows();

        rlSubmit.setVisibility(View.VISIBLE);
        totalPrice = "0.00";
        price.setText("¥0.00");
        // pageNow was reset to 1 before the load, so this leaves it at 2 for the next page.
        pageNow = pageNow + 1;
        pageCount = data.getPageCount();
        adapter.c();
        adapter.a(data.getRows());

    }

    @Override
    public void onLoadFinished() {
        adapter.m();
    }
}
