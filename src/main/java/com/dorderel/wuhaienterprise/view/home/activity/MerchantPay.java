package com.dorderel.wuhaienterprise.view.home.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.CheckMerchantCodeEnity;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Paying a merchant by its code, from the home and the personal screens. The scanner is not part
 * of this app, so the code is typed in; no payment service is either, so a payment ends unpaid.
 */
final class MerchantPay {

    /** The presenter call that checks a merchant code. */
    interface CodeCheck {
        void checkCode(HashMap<String, String> params);
    }

    private MerchantPay() {
    }

    static void askCode(final BaseFragment fragment, final CodeCheck check) {
        final EditText code = new EditText(fragment.getActivity());
        code.setHint(R.string.merchant_code);
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.scan)
                .setView(code)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (TextUtils.isEmpty(code.getText())) {
                        fragment.showTip(fragment.getString(R.string.merchant_code));
                        return;
                    }
                    JsonObject params = new JsonObject();
                    params.addProperty("merchantCode", code.getText().toString());
                    check.checkCode(ToolsUtils.request(fragment.getActivity(), 10010, params));
                })
                .show();
    }

    static void askMoney(final BaseFragment fragment, CheckMerchantCodeEnity enity) {
        EditText money = new EditText(fragment.getActivity());
        money.setHint(R.string.money);
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(enity.getRESULT().getMerchantName())
                .setView(money)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.pay, (dialog, which) -> fragment.showTip(fragment.getString(R.string.unpaid)))
                .show();
    }
}
