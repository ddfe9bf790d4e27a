package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.ConfirmBookAdapter;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.ConfirmBookPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认订单: the meals chosen on the lunch tab ("list") and their total ("money"); submit books them
 * with the parameters OrderFragment built ("params", SID 15001) and shows the result on
 * BookStateActivity. This screen is in the "BookOrder" group, which a successful result closes.
 */
public class ConfirmBookActivity extends BaseActivity<ConfirmBookPresenter> {

    TextView submit;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_confirm_book;
    }

    @Override
    protected void initInjector() {
        mPresenter = new ConfirmBookPresenter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        setStatus(R.mipmap.yydc_backdrop_state);
        AndroidApplication.addDestroyActivity(new DestoyMapEnity("BookOrder", this));
        ((TextView) findViewById(R.id.iv_titile)).setText("确认订单");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ListView) findViewById(R.id.order_list)).setAdapter(new ConfirmBookAdapter(this,
                (ArrayList<BookEnity.RESULTBean.RowsBean>) getIntent().getSerializableExtra("list")));
        ((TextView) findViewById(R.id.price)).setText("¥" + getIntent().getStringExtra("money"));
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit.setEnabled(false);
                mPresenter.submit((HashMap<String, String>) getIntent().getSerializableExtra("params"));
            }
        });
    }

    /** The booking's answer: success 0 (booked) or 1, and the message BookStateActivity shows. */
    public void submitBack(int success, String msg) {
        submit.setEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("type", "order");
        bundle.putInt("success", success);
        bundle.putString("msg", msg);
        openActivity(BookStateActivity.class, bundle);
    }
}
