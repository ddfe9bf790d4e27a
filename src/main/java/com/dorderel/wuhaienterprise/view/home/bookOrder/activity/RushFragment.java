package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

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
import com.dorderel.wuhaienterprise.di.component.RushComponent;
import com.dorderel.wuhaienterprise.di.module.RushModule;
import com.dorderel.wuhaienterprise.enity.BookRushEnity;
import com.dorderel.wuhaienterprise.utils.SpUtils;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.base.BaseListView;
import com.dorderel.wuhaienterprise.view.presenter.bookOrder.RushPresenter;

import d.e.a.i_2;
import d.e.a.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.b.d_2;

/**
 * Rush booking list. The count listener tracks how many items are picked and rebuilds
 * selectedRows. Submit sends the picked rows, and BookStateActivity shows the outcome.
 */
public class RushFragment extends BaseFragment<RushPresenter> implements BaseListView<BookRushEnity.RESULTBean> {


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
    int pageNow = 1;
    int pageCount = 1;
    /**
     * Number of items picked, shown in the price view. It is a count, not money, and every refresh
     * resets it to 0.
     */
    int totalCount = 0;
    List<BookRushEnity.RESULTBean.RowsBean> rows;
    List<BookRushEnity.RESULTBean.RowsBean> selectedRows = new ArrayList<BookRushEnity.RESULTBean.RowsBean>();

    @Override
    protected void initInjector() {
        RushComponent.builder().appComponent(getAppComponent()).rushModule(new RushModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush;
    }

    @Override
    protected void initRecycler() {

        com.dl7.recycler.helper.d_2.b(getActivity(), orderList, new d_2(adapter));
        adapter.setRequestDataListener(new e_2() {
            @Override
            public void a() {
                // Another page is requested only while pageNow has not passed the server's page
                // count.
                if (pageNow <= pageCount) {
                    presenter.loadMoreData(buildParams(15006));
                } else {
                    RushFragment.this.onLoadFinished();
                }
            }
        });
        adapter.setNumberListener(new b_2.h_2() {
            @Override
            public void a(Bundle bundle) {
                int count;
                if ("reduce".equals(bundle.getString("type"))) {
                    // Each change moves the total by one. For example, 3 followed by "reduce"
                    // gives 2.
                    count = totalCount - 1;
                } else {
                    count = totalCount + 1;
                }
                price.setText(count + "");
                totalCount = count;
                BookRushEnity.RESULTBean.RowsBean item = (BookRushEnity.RESULTBean.RowsBean) bundle.getSerializable("item");
                // selectedRows is rebuilt from rows on every change, after the matching row takes
                // the new count, so it always reflects the current counts. This assumes onRefresh
                // has already set rows.
                selectedRows.clear();
                for (int i = 0; i < rows.size(); i++) {
                    BookRushEnity.RESULTBean.RowsBean r = rows.get(i);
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
        pageNow = 1;
        presenter.loadData(false, buildParams(15006));
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:

                // The request goes out only when at least one row has a count. The button stays
                // disabled until showResult runs.
                if (selectedRows.size() > 0) {
                    presenter.submit(buildParams(15007));
                    submit.setEnabled(false);
                } else {
                    showToast("请选择商品");
                }
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            onResume();
        }
    }

    public void showResult(int result, String msg) {
        // Re-enables the submit button that was disabled when the request was sent.
        submit.setEnabled(true);

        Bundle bundle = new Bundle();
        bundle.putString("type", "rush");
        bundle.putInt("success", result);
        bundle.putString("msg", msg);
        openActivity(BookStateActivity.class, bundle);
    }

    @Override
    public void onLoadMore(BookRushEnity.RESULTBean data) {
        pageNow = pageNow + 1;
        adapter.l();
        // Appending keeps counts picked on earlier pages in rows.
        rows.addAll(data.getRows());

        pageCount = data.getPageCount();
        adapter.a(data.getRows());
    }

    // Builds the request parameters for the given service id.
    private HashMap buildParams(int sid) {

        o json = new o();
        o params = new o();
        // The request has the shape {"PARAMS": {token, ...}, "SID": sid}.
        params.a("token", SpUtils.getString(getActivity(), "TOKEN", ""));

        if (sid == 15006) {
            params.a("pageNow", pageNow);
            params.a("pageSize", "10");

        } else if (sid == 15007) {

            i_2 mealDetails = new i_2();

            for (int i = 0; i < rows.size(); i++) {
                BookRushEnity.RESULTBean.RowsBean row = rows.get(i);
                // Rows with an empty or "0" count are left out of the details list.
                if (TextUtils.isEmpty(row.getNumber()) || "0".equals(row.getNumber())) {

                } else {
                    o obj = new o();
                    // The keys "meatId", "meatNum" and "meatDetails" are sent exactly as spelled
                    // here.
                    obj.a("meatId", row.getId());
                    obj.a("meatNum", row.getNumber());
                    mealDetails.a(obj);
                }
            }
            params.a("meatDetails", mealDetails);
        } else if (sid == 15005) {
            params.a("pageNow", pageNow);
            params.a("pageSize", "10");
        }

        json.a("PARAMS", params);
        json.a("SID", sid);

        return ListUtils.toMap(json);
    }


    @Override
    public void onRefresh(BookRushEnity.RESULTBean data) {
        rows = data.getRows();

        rlSubmit.setVisibility(View.VISIBLE);
        totalCount = 0;
        price.setText("0");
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
