package com.dorderel.wuhaienterprise.view.home.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
                updateViews(true);
            }
        });
        for (int id : new int[]{R.id.tv_scan, R.id.ll_recharge, R.id.ll_pay_word, R.id.ll_gesture, R.id.ll_setting}) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(isRefresh, ToolsUtils.request(getActivity(), 10003, new JsonObject()));
        JsonObject card = new JsonObject();
        JsonObject cardParams = new JsonObject();
        cardParams.addProperty("empCode", PreferencesUtil.getString(getActivity(), "EMPCODE", ""));
        card.add("PARAMS", cardParams);
        presenter.getFankaMoney(ToolsUtils.putParamMap(card));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                askMerchantCode();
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
        tvFanka.setText(bean == null ? getString(R.string.no_data) : "¥" + bean.getBalance());
    }

    /** The scanner is not part of this app: the merchant code is typed in. */
    private void askMerchantCode() {
        final EditText code = new EditText(getActivity());
        code.setHint(R.string.merchant_code);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.scan)
                .setView(code)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (TextUtils.isEmpty(code.getText())) {
                        showTip(getString(R.string.merchant_code));
                        return;
                    }
                    JsonObject params = new JsonObject();
                    params.addProperty("merchantCode", code.getText().toString());
                    presenter.checkCode(ToolsUtils.request(getActivity(), 10010, params));
                })
                .show();
    }

    /** The amount for a checked merchant; paying is not available, so it ends unpaid. */
    public void showMoneyDia(CheckMerchantCodeEnity enity) {
        final EditText money = new EditText(getActivity());
        money.setHint(R.string.money);
        new AlertDialog.Builder(getActivity())
                .setTitle(enity.getRESULT().getMerchantName())
                .setView(money)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.pay, (dialog, which) -> showTip(getString(R.string.unpaid)))
                .show();
    }
}
