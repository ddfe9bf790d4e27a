/*
 * Shows one task fetched by id and offers the actions its status allows. updateViews asks
 * TaskDetailPresenter for the detail, and showDetail fills the fields, lists, days row and
 * reminder rows, and sets which buttons are visible. The status codes decide the buttons.
 * onViewClicked sends each action with only the task id, and onActionDone finishes after a delete
 * or fetches again after any other action. The last loaded detail is kept so the sub-task chooser
 * can copy it.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.ManagerDetailEnity;
import com.dorderel.wuhaienterprise.enity.ManagerTaskSaveEnity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.task.TaskDetailPresenter;
import com.dorderel.wuhaienterprise.view.web.ZipWebActivity;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务详情: one task with its people, description, attachments, time left and reminders; a task
 * being created can be changed, deleted, published or handed on, a running one completed or
 * refused. Any action sets result 1, so the list that opened it reloads.
 */
public class ManagerTaskDetailActivity extends BaseActivity {

    /**
     * None of the view fields is assigned in this class, yet initViews uses llBack and ivTitile
     * directly, so all of them must already be set when BaseActivity.onCreate calls initViews
     * after ButterKnife.bind.
     */
    LinearLayout llBack;
    TextView ivTitile;
    TextView title;
    TextView supervise;
    TextView mainDuty;
    TextView name;
    TextView post;
    TextView grade;
    TextView type;
    LinearLayout llServe;
    SimpleButton teamWork;
    SimpleButton assigned;
    MyListView lvTeamWork;
    TextView noTeamWork;
    MyListView lvAssigned;
    TextView noAssigned;
    WebView webView;
    TextView content;
    MyListView lvZip;
    TextView noZip;
    TextView startTime;
    TextView endTime;
    LinearLayout llDays;
    ImageView imgDays;
    TextView days;
    LinearLayout news;
    LinearLayout msg;
    LinearLayout email;
    LinearLayout phone;
    LinearLayout llBtn;
    SimpleButton change;
    SimpleButton delete;
    SimpleButton complete;
    SimpleButton publish;
    SimpleButton refuse;

    /**
     * Built in initViews; the inherited mPresenter is not used here.
     */
    TaskDetailPresenter presenter;
    int taskId;
    /**
     * Null until the first showDetail; chooseServe returns early while it is null.
     */
    ManagerDetailEnity.DataBean detail;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manager_task_detail;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("任务详情");
        // getExtras() is null when the intent has no extras, so this screen must be started with
        // an "id" int. A bundle without "id" gives 0.
        taskId = getIntent().getExtras().getInt("id");
        presenter = new TaskDetailPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.loadTaskDetail(ApiConfig.BASE_URL + ApiPaths.TASK_DETAIL, idParams());
    }

    /**
     * Every request on this screen sends only the task id, in a fresh map per call.
     */
    private HashMap<String, Object> idParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the change screen marks the result 1 and refetches, whatever the child's
        // result code was.
        setResult(1);
        updateViews(false);
    }

    /**
     * Taps on back, change, the two sub-task buttons and the four action buttons are routed here
     * by id. Delete, complete, publish and refuse each post the id to their own path.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.change:
                Intent intent = new Intent(this, TaskChangeActivity.class);
                // The change screen receives only the id, not the loaded detail.
                intent.putExtra("id", taskId);
                startActivityForResult(intent, 1);
                break;
            case R.id.team_work:
            case R.id.assigned:
                // Both buttons share one path; the tag tells the chooser flow which kind of
                // sub-task is being added.
                chooseServe(view.getId() == R.id.team_work ? "team_work" : "assigned");
                break;
            case R.id.delete:
                presenter.taskAction(ApiConfig.BASE_URL + ApiPaths.TASK_DELETE, idParams());
                break;
            case R.id.complete:
                presenter.taskAction(ApiConfig.BASE_URL + ApiPaths.TASK_COMPLETE, idParams());
                break;
            case R.id.publish:
                presenter.taskAction(ApiConfig.BASE_URL + ApiPaths.TASK_PUBLISH, idParams());
                break;
            case R.id.refuse:
                presenter.taskAction(ApiConfig.BASE_URL + ApiPaths.TASK_REFUSE, idParams());
                break;
        }
    }

    /** Picks the unit a sub-task goes to (then TaskServeActivity), as the change form does. */
    private void chooseServe(String tag) {
        // Does nothing until a detail has loaded.
        if (detail == null) {
            return;
        }
        // Copies the loaded task field by field and stores the copy statically with setEnity
        // before the chooser starts. The attachment list is replaced by an empty one, not copied.
        ManagerTaskSaveEnity saved = new ManagerTaskSaveEnity();
        saved.setId(detail.getId());
        saved.setTag(tag);
        saved.setName(detail.getName());
        saved.setDutyId(detail.getDutyId());
        saved.setDutyName(detail.getDutyName());
        saved.setSuperviseId(detail.getSuperviseId());
        saved.setSuperviseName(detail.getSuperviseName());
        saved.setPriority(detail.getPriority());
        saved.setDescription(detail.getDescription());
        saved.setStartTime(detail.getStartTime());
        saved.setEndTime(detail.getEndTime());
        // A null remind type is stored as an empty string.
        saved.setRemindType(detail.getRemindType() == null ? "" : detail.getRemindType());
        saved.setAnnexList(new ArrayList<HashMap<String, Object>>());
        ManagerTaskSaveEnity.setEnity(saved);
        Bundle bundle = new Bundle();
        // team_work starts the chooser with "task_meet" and assigned with "lowerUser"; every other
        // extra is the same for both.
        bundle.putString("from", "team_work".equals(tag) ? "task_meet" : "lowerUser");
        bundle.putInt("deptId", 1);
        bundle.putString("title", "组织机构");
        bundle.putInt("type", 0);
        bundle.putString("tag", "create");
        bundle.putInt("chooseType", 2);
        bundle.putBoolean("single", true);
        bundle.putBoolean("ifCallBack", false);
        openActivity(ManagerChooseActivity.class, bundle);
    }

    /** A delete closes the detail; any other action shows the task again. */
    public void onActionDone(String url) {
        // The result is set before either branch, so the opener reloads even after a delete.
        setResult(1);
        // onActionDone compares against the whole url it is given: one ending in TASK_DELETE
        // closes the screen, while one ending in TASK_PUBLISH refetches, and the buttons then
        // follow the new status.
        if (url.endsWith(ApiPaths.TASK_DELETE)) {
            finish();
        } else {
            updateViews(false);
        }
    }

    public void showDetail(ManagerDetailEnity.DataBean data) {
        detail = data;
        title.setText(data.getName());
        supervise.setText(data.getSuperviseName());
        mainDuty.setText(data.getDutyDept());
        name.setText(data.getDutyName());
        post.setText(data.getDutyPosition());
        // Priority 3 shows 紧急 and 2 shows 重要; any other value, 1, 0 or unexpected, shows 普通.
        grade.setText(data.getPriority() == 3 ? "紧急" : data.getPriority() == 2 ? "重要" : "普通");
        type.setText(data.getStatusName());
        content.setText(data.getDescription());
        startTime.setText(data.getStartTime());
        endTime.setText(data.getEndTime());
        showNames(lvTeamWork, noTeamWork, data.getTeamList());
        showNames(lvAssigned, noAssigned, data.getAssignList());
        showAnnexes(data.getAnnexList());

        // A negative count means days overdue: -2 shows 超期警告:2天, 0 shows 明日超期 and 5 shows 剩余5天.
        if (data.getDays() < 0) {
            imgDays.setBackgroundResource(R.mipmap.glts_icon_chaoqi);
            days.setText("超期警告:" + Math.abs(data.getDays()) + "天");
        } else if (data.getDays() == 0) {
            imgDays.setBackgroundResource(R.mipmap.glts_icon_mingrichaoqi);
            days.setText("明日超期");
        } else {
            imgDays.setBackgroundResource(R.mipmap.glts_icon_shengyu);
            days.setText("剩余" + data.getDays() + "天");
        }
        // Status 3 hides the days row whatever its value.
        llDays.setVisibility(data.getStatus() == 3 ? View.GONE : View.VISIBLE);

        // Each channel is matched by its digit anywhere in the string. For example "1,3" shows the
        // news and email rows and hides msg and phone, and a null value hides all four.
        String remind = data.getRemindType() == null ? "" : data.getRemindType();
        news.setVisibility(remind.contains("1") ? View.VISIBLE : View.GONE);
        msg.setVisibility(remind.contains("2") ? View.VISIBLE : View.GONE);
        email.setVisibility(remind.contains("3") ? View.VISIBLE : View.GONE);
        phone.setVisibility(remind.contains("4") ? View.VISIBLE : View.GONE);

        // Status 0 allows change, delete, publish and adding sub-tasks; 1 or 2 allows complete and
        // refuse. Any other status hides the whole button bar.
        boolean creating = data.getStatus() == 0;
        boolean running = data.getStatus() == 1 || data.getStatus() == 2;
        llServe.setVisibility(creating ? View.VISIBLE : View.GONE);
        change.setVisibility(creating ? View.VISIBLE : View.GONE);
        delete.setVisibility(creating ? View.VISIBLE : View.GONE);
        publish.setVisibility(creating ? View.VISIBLE : View.GONE);
        complete.setVisibility(running ? View.VISIBLE : View.GONE);
        refuse.setVisibility(running ? View.VISIBLE : View.GONE);
        llBtn.setVisibility(creating || running ? View.VISIBLE : View.GONE);
    }

    /**
     * Each person shows as name(department), so name A in department B gives "A(B)". A null or
     * empty list hides the list and shows the none text instead.
     */
    private void showNames(MyListView list, TextView none, List<ManagerDetailEnity.DataBean.TeamListBean> people) {
        List<String> names = new ArrayList<>();
        if (people != null) {
            for (ManagerDetailEnity.DataBean.TeamListBean person : people) {
                names.add(person.getName() + "(" + person.getDeptName() + ")");
            }
        }
        // A new adapter is set on every showDetail, so a refetch replaces the old rows.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.item_manager_text, R.id.name, names));
        list.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        none.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showAnnexes(final List<ManagerDetailEnity.DataBean.AnnexListBean> annexes) {
        final List<ManagerDetailEnity.DataBean.AnnexListBean> files =
                annexes == null ? new ArrayList<ManagerDetailEnity.DataBean.AnnexListBean>() : annexes;
        lvZip.setAdapter(new ArrayAdapter<ManagerDetailEnity.DataBean.AnnexListBean>(this, R.layout.item_manager_text, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated anew instead of reusing convertView, and gets a listener
                // bound to its own file.
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_manager_text, parent, false);
                final ManagerDetailEnity.DataBean.AnnexListBean file = files.get(position);
                ((TextView) row.findViewById(R.id.name)).setText(file.getName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The tapped file's path goes to ZipWebActivity together with the tag
                        // "manager".
                        bundle.putString("url", file.getPath());
                        bundle.putString("tag", "manager");
                        openActivity(ZipWebActivity.class, bundle);
                    }
                });
                return row;
            }
        });
        // An empty list hides the list and shows the no-attachment text.
        lvZip.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        noZip.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
