package com.dorderel.wuhaienterprise.view.home.activity;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

/**
 * The home host: the tabs of the signed-in user.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        if (getFragmentManager().findFragmentByTag("main") == null) {
            addFragment(R.id.fl_container, new MainFragment(), "main");
        }
    }
}
