/*
 * Loads the user's pay slip and then the bonuses, in sequence. updateViews asks the presenter for
 * the slip with SID 16001. loadData fills the three slip lists and only then requests the bonuses
 * with SID 16002, and loadBonus fills the last list. Both requests carry the stored token in the
 * envelope built by getPostParams.
 */
package com.dorderel.wuhaienterprise.view.home.salary;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.Bonusdapter;
import com.dorderel.wuhaienterprise.adapter.Salarydapter;
import com.dorderel.wuhaienterprise.enity.BonusEnity;
import com.dorderel.wuhaienterprise.enity.SalaryEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * 工资查询: the latest pay slip in its three parts (Salarydapter "1" 实发, "2" 应发, "3" 扣款),
 * then the bonuses (Bonusdapter).
 */
public class SalaryQueryActivity extends BaseActivity<SalaryQueryPresenter> {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_salary_query;
    }

    @Override
    protected void initInjector() {
        mPresenter = new SalaryQueryPresenter(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.iv_titile)).setText("工资查询");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh, getPostParams(16001));
    }

    /**
     * Builds {"PARAMS":{"token":…},"SID":sid} and converts it with ToolsUtils.putParamMap. If no
     * token is saved, an empty string is sent.
     */
    private HashMap<String, String> getPostParams(int sid) {
        JsonObject params = new JsonObject();
        params.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        JsonObject root = new JsonObject();
        root.add("PARAMS", params);
        root.addProperty("SID", sid);
        return ToolsUtils.putParamMap(root);
    }

    public void loadData(SalaryEnity.RESULTBean result) {
        show(R.id.lv_sum, new Salarydapter(this, result, "1"));
        show(R.id.lv_income, new Salarydapter(this, result, "2"));
        show(R.id.lv_chargebacks, new Salarydapter(this, result, "3"));
        // The bonuses are requested here rather than in updateViews, so they are asked for only
        // after a slip has loaded. A failed slip means no bonus request is sent.
        mPresenter.getMoreData(getPostParams(16002));
    }

    public void loadBonus(List<BonusEnity.RESULTBean.ListBean> list) {
        show(R.id.lv_bonus, new Bonusdapter(this, list));
    }

    /**
     * The adapter is set before the height call, so the sizing works from the new rows. Each call
     * replaces whatever adapter the list had before.
     */
    private void show(int listId, ListAdapter adapter) {
        ListView list = findViewById(listId);
        list.setAdapter(adapter);
        ToolsUtils.setListViewHeightBasedOnChildren(list);
    }
}
