/*
 * Shows the signed-in user's name and department and the card balance, and routes taps to top-up,
 * pay password, gesture, settings and merchant payment. updateViews fires two separate requests
 * through PersonalPresenter, and onPerson and onFanka take the two answers. Pulling the
 * SwipeRefreshLayout reruns updateViews with isRefresh true, and finishRefresh stops the spinner.
 * Paying a merchant takes two steps: MerchantPay.askCode hands the entered code to
 * presenter.checkCode, and showMoneyDia then opens the amount prompt for the checked merchant.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.CheckMerchantCodeEnity;
import com.dorderel.wuhaienterprise.enity.FanKaMoneyEnity;
import com.dorderel.wuhaienterprise.enity.PersonMsgEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.home.PersonalPresenter;
import com.google.gson.JsonObject;

/**
 * The personal centre: who is signed in, the card balance (pull to refresh), paying a merchant by
 * its code, and the account screens.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    PersonalPresenter presenter;
    SwipeRefreshLayout refresh;
    TextView tvName;
    TextView tvDepartment;
    TextView tvFanka;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initViews() {
        presenter = new PersonalPresenter(this);
        refresh = mRootView.findViewById(R.id.refresh);
        tvName = mRootView.findViewById(R.id.tv_name);
        tvDepartment = mRootView.findViewById(R.id.tv_department);
        tvFanka = mRootView.findViewById(R.id.tv_fanka);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads both the profile and the balance.
                updateViews(true);
            }
        });
        // All five views share this fragment as their listener, and onClick tells them apart by
        // id. A new button therefore needs both an id here and a case there.
        for (int id : new int[]{R.id.tv_scan, R.id.ll_recharge, R.id.ll_pay_word, R.id.ll_gesture, R.id.ll_setting}) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(isRefresh, ToolsUtils.request(getActivity(), 10003, new JsonObject()));
        JsonObject card = new JsonObject();
        JsonObject cardParams = new JsonObject();
        // The employee code is read from preferences; if none is stored, an empty empCode is sent.
        // It is wrapped as {"PARAMS":{"empCode":…}} before putParamMap turns it into the request
        // map.
        cardParams.addProperty("empCode", PreferencesUtil.getString(getActivity(), "EMPCODE", ""));
        card.add("PARAMS", cardParams);
        presenter.getFankaMoney(ToolsUtils.putParamMap(card));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                MerchantPay.askCode(PersonalFragment.this, presenter::checkCode);
                break;
            case R.id.ll_recharge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.ll_pay_word:
                openActivity(PayWordPhoneActivity.class);
                break;
            case R.id.ll_gesture:
                openActivity(GestureActivity.class);
                break;
            case R.id.ll_setting:
                openActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishRefresh() {
        refresh.setRefreshing(false);
    }

    public void onPerson(PersonMsgEnity enity) {
        // STATUS 0 fills the two labels. An "INVALID_TOKEN" code shows the message and sends the
        // user to login. Any other failure only shows the message and leaves the labels as they
        // were.
        if (enity.getSTATUS() == 0) {
            tvName.setText(enity.getRESULT().getUserName());
            tvDepartment.setText(enity.getRESULT().getDepartmentName());
        } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
            showTip(enity.getMESSAGE());
            openLogin();
        } else {
            showTip(enity.getMESSAGE());
        }
    }

    /** null means the card server had nothing. */
    public void onFanka(FanKaMoneyEnity.RequestDataBean bean) {
        // A balance of 12.5 is shown as "¥12.5".
        tvFanka.setText(bean == null ? getString(R.string.no_data) : "¥" + bean.getBalance());
    }

    public void showMoneyDia(CheckMerchantCodeEnity enity) {
        MerchantPay.askMoney(this, enity);
    }
}
