/*
 * Hosts the signed-in user's tabs in one container: a radio group swaps in the home, merchant or
 * personal fragment.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.widget.RadioGroup;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSJFragment;

/**
 * The home host: the home, merchant and personal tabs of the signed-in user.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // After the activity is recreated, the fragment manager has already restored a fragment,
        // so a second home fragment is not added.
        if (getFragmentManager().findFragmentById(R.id.fl_container) == null) {
            addFragment(R.id.fl_container, new MainFragment(), "main");
        }
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.tab_merchant) {
                replaceFragment(R.id.fl_container, new PuHuiSJFragment(), "merchant");
            } else if (checkedId == R.id.tab_personal) {
                replaceFragment(R.id.fl_container, new PersonalFragment(), "personal");
            } else {
                // Any other checked id, including the home tab, shows a new MainFragment; each
                // switch creates a new fragment.
                replaceFragment(R.id.fl_container, new MainFragment(), "main");
            }
        });
    }
}
