/*
 * Shows one meeting fetched by its id. initViews reads the extras, wires the change button only
 * for tag "1", and creates the presenter. BaseActivity.onCreate then calls updateViews, which asks
 * MeetDetailPresenter for the detail. showDetail fills every field and keeps the detail, which the
 * change button passes on. Coming back from the change screen sets the result and fetches the
 * meeting again.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.BelongEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.MeetDetailEnity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetDetailPresenter;

import java.util.HashMap;

/**
 * 会议详情: one meeting (extras "id", and "tag" of the list it came from); on the management tab
 * ("1") it can be changed. A change sets result 1, so the list reloads.
 */
public class MeetingDetailActivity extends BaseActivity {

    /**
     * Built in initViews, because this screen does not inject and leaves BaseActivity's mPresenter
     * unused.
     */
    MeetDetailPresenter presenter;
    /**
     * Null until showDetail has run once; the change button checks it.
     */
    MeetDetailEnity.DataBean detail;
    int meetId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.iv_titile)).setText("会议详情");
        // A missing "id" extra gives 0, and 0 is still sent as the id.
        meetId = getIntent().getIntExtra("id", 0);
        TextView change = findViewById(R.id.tv_right);
        // The literal comes first, so a missing tag (null) simply leaves the right title view
        // without text or listener.
        if ("1".equals(getIntent().getStringExtra("tag"))) {
            change.setText("修改");
            change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the first detail arrives does nothing.
                    if (detail != null) {
                        Intent intent = new Intent(MeetingDetailActivity.this, MeetChangeActivity.class);
                        intent.putExtra("detail", detail);
                        startActivityForResult(intent, 1);
                    }
                }
            });
        }
        // Must be created here, since BaseActivity.onCreate calls updateViews right after
        // initViews, and updateViews uses it.
        presenter = new MeetDetailPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", meetId);
        presenter.loadDetail(ApiConfig.BASE_URL + ApiPaths.MEET_DETAIL, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the change screen, whatever its code, marks this screen's result 1 and
        // refetches, even if nothing was saved.
        setResult(1);
        updateViews(false);
    }

    public void showDetail(MeetDetailEnity.DataBean data) {
        detail = data;
        text(R.id.title, data.getMeetName());
        text(R.id.unit, data.getDeptName());
        text(R.id.lead, data.getEmpName());
        text(R.id.time, data.getMeetTime());
        text(R.id.name, data.getRoomName());
        // A null audit status name leaves the status name followed by a single space.
        text(R.id.state, data.getStatusName() + " " + (data.getAuditStatusName() == null ? "" : data.getAuditStatusName()));
        text(R.id.claim, data.getRequirement());
        text(R.id.remark, data.getRemarks());
        StringBuilder people = new StringBuilder();
        if (data.getJoinList() != null) {
            for (ManagerUnitBean person : data.getJoinList()) {
                // The separator goes only before the second and later names, so [A, B, C] gives
                // "A、B、C"; a null list leaves the field empty. Tasks below follow the same rule.
                people.append(people.length() == 0 ? "" : "、").append(person.getName());
            }
        }
        text(R.id.person, people.toString());
        StringBuilder tasks = new StringBuilder();
        if (data.getTaskList() != null) {
            for (BelongEnity task : data.getTaskList()) {
                tasks.append(tasks.length() == 0 ? "" : "、").append(task.getName());
            }
        }
        text(R.id.content, tasks.toString());
    }

    /**
     * Every id passed here must belong to a TextView, or the cast throws ClassCastException.
     */
    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }
}
