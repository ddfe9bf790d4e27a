package com.dorderel.wuhaienterprise.view.home.salary;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

/**
 * The salary query (its screen comes with the salary issue).
 */
public class SalaryQueryActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }
}
