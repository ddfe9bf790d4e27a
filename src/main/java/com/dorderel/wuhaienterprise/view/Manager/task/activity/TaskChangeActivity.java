/*
 * Loads an existing task by the id passed in the starting intent, fills an edit form from the
 * returned detail, and lets the user change it and send it back as JSON to the task save endpoint.
 * People and departments are picked in ManagerChooseActivity, which reports back through the
 * static ManagerChooseList; onResume reads that list, and fromTag records which field the pick is
 * for. A department pick first fetches that department's users, and the chosen user then arrives
 * through onUnitPicked. collectForm copies the form into taskEntity and into the static
 * ManagerTaskSaveEnity holder; onTaskSaved clears that holder and closes the screen after a save
 * or publish.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.api.bean.AnnexFile;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerDetailEnity;
import com.dorderel.wuhaienterprise.enity.ManagerTaskSaveEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.TaskCreateEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.FileUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.task.TaskChangePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务与计划-任务变更
 */
public class TaskChangeActivity extends BaseActivity {

    /**
     * Both times are kept as "yyyy-MM-dd HH:mm" strings, set either from the loaded detail or by
     * the time picker, and are the values compared and submitted; the TextViews only display them.
     */
    String startTimeValue;
    String endTimeValue;

    @BindView(R.id.assigned)
    SimpleButton assigned;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.content_count)
    TextView contentCount;
    @BindView(R.id.email)
    LinearLayout email;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lv_assigned)
    MyListView lvAssigned;
    @BindView(R.id.lv_team_work)
    MyListView lvTeamWork;
    @BindView(R.id.lv_zip)
    MyListView lvZip;
    @BindView(R.id.main_duty)
    TextView mainDuty;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.news)
    LinearLayout news;
    @BindView(R.id.no_assigned)
    TextView noAssigned;
    @BindView(R.id.no_team_work)
    TextView noTeamWork;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.publish)
    SimpleButton publish;
    @BindView(R.id.rb_important)
    RadioButton rbImportant;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_urgent)
    RadioButton rbUrgent;
    @BindView(R.id.rg_grade)
    RadioGroup rgGrade;
    @BindView(R.id.save)
    SimpleButton save;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.supervise)
    TextView supervise;
    @BindView(R.id.team_work)
    SimpleButton teamWork;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.zip_choose)
    SimpleButton zipChoose;
    @BindView(R.id.zip_tip)
    TextView zipTip;
    @BindView(R.id.cb_msg)
    CheckBox cbMsg;
    @BindView(R.id.cb_email)
    CheckBox cbEmail;
    @BindView(R.id.cb_phone)
    CheckBox cbPhone;

    /**
     * Request code used both to start the file chooser and to recognise its result in
     * onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 1;
    /**
     * Attachments shown in lvZip and sent as annexList; filled from the loaded detail, grown by
     * file picks and shrunk by the row delete button.
     */
    private ArrayList<AnnexFile> zipFiles = new ArrayList<>();
    /**
     * Replaced by a new AnnexFile on each file pick before it is checked, so it only holds the
     * latest pick.
     */
    private AnnexFile pendingFile;

    /**
     * One of "supervise", "main_duty", "team_work" or "assigned" while a chooser is open, and ""
     * once its result has been used; onResume and onUnitPicked act on nothing while it is "".
     */
    String fromTag = "";//从哪个页面回调回来

    /**
     * Team members and assignees; collectForm sends the ids of both lists together as assignIds,
     * team members first.
     */
    List<ManagerUnitBean> teamList = new ArrayList<>();
    List<ManagerUnitBean> assignedList = new ArrayList<>();

    /**
     * The unit picked for the team or assigned list; onUnitPicked overwrites its id, name, type
     * and department with the user chosen inside a department, so it must have been set in
     * onResume first.
     */
    ManagerUnitBean currentUnit;

    /**
     * Ids sent with the task; they start from the loaded detail and are replaced by picks and by
     * the save response.
     */
    int superviseId = 0;
    int dutyId = 0;
    int joinId = 0;
    /**
     * Priority 1, 2 or 3, shown by the normal, important and urgent buttons; each grade button's
     * tag is parsed into it when checked.
     */
    int priority = 1;
    /**
     * "save" or "publish" before a submit, or "team_work" or "assigned" when the form is stored
     * before opening a chooser; it decides operType in collectForm and the result in onTaskSaved.
     */
    String taskTag;

    TaskChangePresenter presenter;

    /**
     * Single entity reused for every collectForm call and also stored in the static
     * ManagerTaskSaveEnity holder.
     */
    ManagerTaskSaveEnity taskEntity = new ManagerTaskSaveEnity();

    /**
     * Comma-separated remind codes: "1" always, plus 2, 3 and 4 for the message, email and phone
     * boxes.
     */
    String remindTypes;

    ManagerDetailEnity.DataBean detail;

    /**
     * taskId comes from the intent and is replaced by the id in the save response; deptId is the
     * department whose users are requested.
     */
    int taskId;
    int deptId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_task_change;
    }

    @Override
    protected void updateViews(boolean isFresh) {
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null, so the screen has to be started with an "id" extra; getInt
        // returns 0 when the key is missing.
        taskId = bundle.getInt("id");

        String refreshPath = ApiConfig.BASE_URL + ApiPaths.TASK_DETAIL;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        // The presenter must already have been created in initViews, or this call throws a
        // NullPointerException.
        presenter.getTaskDetail(refreshPath, params);
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("任务与计划修改");

        // Type 1 updates the title counter and type 2 the content counter; 20 and 200 are the
        // limits shown to the user.
        title.addTextChangedListener(new LimitTextWatcher(1, 20));
        content.addTextChangedListener(new LimitTextWatcher(2, 200));

        //任务等级
        rgGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up by the group's current checked id; its tag must
                // hold an integer string, or the parse in the next line throws.
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                priority = Integer.valueOf(radioButton.getTag().toString());
            }
        });

        // Every request and callback below goes through this presenter.
        presenter = new TaskChangePresenter(this);
    }



    /**
     * 选择文件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with the file request code is handled; a cancelled chooser
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK) {
            pendingFile = new AnnexFile();
            Uri uri = data.getData();
            // A null path means the Uri could not be resolved to a file, and the pick is dropped
            // with a tip.
            String filePath = FileUtils.getPath(this, uri);
            if (filePath == null) {
                showTip("所选文件路径错误");
                return;
            }
            String fileName = FileUtils.getFileName(filePath);
            String fileType = FileUtils.getExtension(filePath);
            List<String> fileTypes = pendingFile.getExtension();
            // An extension outside the list returned by getExtension() is rejected, while a file
            // with no extension passes this check.
            if (!TextUtils.isEmpty(fileType) && !fileTypes.contains(fileType)) {
                showTip("所选文件格式不正确");
                return;
            }
            // The stored name joins the base name and the extension, so a file whose base name is
            // "report" with extension "pdf" is listed as "report.pdf".
            pendingFile.setFileName(fileName + "." + fileType);
            pendingFile.setFileUrl(filePath);
            pendingFile.setFileType(fileType);
            zipFiles.add(pendingFile);
            lvZip.setVisibility(View.VISIBLE);
            refreshZipList();
        }
    }

    /**
     * The screen reaches this point again after a chooser closes, and the result is read from
     * ManagerChooseList; only the first chosen unit is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("team_work".equals(fromTag) || "assigned".equals(fromTag)) {
            if (ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size() > 0) {
                currentUnit = ManagerChooseList.getChooseList().get(0);
                //如果之前的参与单位是部门，就去获取它下边的人，如果之前的参与单位是人，就直接显示在列表里
                if (currentUnit.getType() == 0) {
                    String refreshPath = ApiConfig.BASE_URL + ApiPaths.DEPT_USER_LIST;
                    deptId = ManagerChooseList.getChooseList().get(0).getId();
                    presenter.getDeptUsers(refreshPath, buildParams(0));
                } else {//如果之前的参与单位是人，就直接显示在列表里
                    // A person is added to the list named by fromTag; updateUnitList then drops
                    // duplicates and redraws that list.
                    if ("team_work".equals(fromTag)) {
                        teamList.add(currentUnit);
                        updateUnitList(fromTag, teamList);
                    } else {
                        assignedList.add(currentUnit);
                        updateUnitList(fromTag, assignedList);
                    }
                    // Clearing the shared list and the tag stops the next onResume from adding the
                    // same unit a second time.
                    ManagerChooseList.setChooseList(null);
                    fromTag = "";
                }
            }
        }
        else if ("supervise".equals(fromTag) || "main_duty".equals(fromTag)) {
            // Supervise and main duty keep a single id and name each, so a new pick replaces the
            // previous one rather than adding to a list.
            if (ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size() > 0) {
                if ("supervise".equals(fromTag)) {
                    superviseId = ManagerChooseList.getChooseList().get(0).getId();
                    supervise.setText(ManagerChooseList.getChooseList().get(0).getName());
                } else {
                    //如果之前的参与单位是部门，就去获取它下边的人，如果之前的参与单位是人，就直接显示在列表里
                    if (ManagerChooseList.getChooseList().get(0).getType() == 0) {
                        String refreshPath = ApiConfig.BASE_URL + ApiPaths.DEPT_USER_LIST;
                        deptId = ManagerChooseList.getChooseList().get(0).getId();
                        presenter.getDeptUsers(refreshPath, buildParams(0));
                        // The return skips the clearing below, keeping fromTag as "main_duty"
                        // until onUnitPicked gets the chosen user.
                        return;
                    } else {
                        dutyId = ManagerChooseList.getChooseList().get(0).getId();
                        mainDuty.setText(ManagerChooseList.getChooseList().get(0).getName());
                    }
                }
            }
            // Runs even when nothing was chosen, so returning from the chooser without a pick also
            // resets the tag.
            ManagerChooseList.setChooseList(null);
            fromTag = "";
        }
    }

    /**
     * Each chooser case sets fromTag first, because onResume uses that tag to route the result.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.supervise, R.id.main_duty, R.id.save, R.id.publish, R.id.ll_back, R.id.team_work, R.id.assigned, R.id.zip_choose})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.start_time:// 开始时间
                showTimePicker("start");
                break;
            case R.id.end_time:// 结束时间
                // The end time can only be chosen after a start time, since onFinish compares the
                // two.
                if (TextUtils.isEmpty(startTimeValue)) {
                    showTip("请先选择开始时间");
                    return;
                }
                showTimePicker("end");
                break;
            case R.id.supervise://督办
                fromTag = "supervise";
                // Supervise and main duty each allow one pick, with ifCallBack true; they differ
                // in the from key, type and chooseType passed in the bundle.
                bundle.putString("from", "findLeaderList");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 1);
                bundle.putInt("chooseType", 0);
                bundle.putBoolean("single", true);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.main_duty:
                fromTag = "main_duty";
                bundle.putString("from", "lowerUser");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 2);
                bundle.putInt("chooseType", 2);
                bundle.putBoolean("single", true);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.team_work:
                fromTag = "team_work";
                //保存任务
                taskTag=fromTag;
                // The form is stored into the static task holder before leaving the screen;
                // taskTag is "team_work" or "assigned" here, so collectForm leaves operType
                // unchanged.
                collectForm();
                bundle.putString("from", "task_meet");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 0);
                bundle.putString("tag", "create");
                bundle.putInt("chooseType", 2);
                bundle.putBoolean("single", true);
                bundle.putBoolean("ifCallBack", false);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.assigned:
                fromTag = "assigned";
                //保存任务
                taskTag=fromTag;
                collectForm();
                bundle.putString("from", "lowerUser");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 0);
                bundle.putString("tag", "create");
                bundle.putInt("chooseType", 2);
                bundle.putBoolean("single", true);
                bundle.putBoolean("ifCallBack", false);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.zip_choose://选择文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_PICK_FILE);
                break;
            case R.id.save://保存
                // taskTag picks operType 0 for save and 1 for publish in collectForm, and the
                // result tip in onTaskSaved.
                taskTag = "save";
                submit();
                break;
            case R.id.publish://提交
                taskTag = "publish";
                submit();
                break;
        }
    }

    //展示时间选择器
    private void showTimePicker(final String which) {

        // The dialog is shown before its window is styled and given content, and it only closes
        // from onFinish when the chosen time passes its checks.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window sits at the bottom, fills the screen width and is drawn at 0.9 alpha over a
        // white background.
        window.setGravity(Gravity.BOTTOM);
        // 透明度
        params.alpha = 0.9f;
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TimeSelectorView timeSelectorView = (TimeSelectorView) window.findViewById(R.id.time);
        timeSelectorView.setListener(new TimeSelectorView.TimeSelectListener() {

            @Override
            public void onFinish() {
                // A start time is rejected when compareTimes(start, now) returns "大于", or when an
                // end time exists and compareTimes(end, start) returns "等于" or "大于"; otherwise it
                // is shown and the dialog closes.
                if ("start".equals(which)) {
                    if ("大于".equals(DateUtil.compareTimes(startTimeValue, DateUtil.getNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"))) {
                        showTip("开始时间必须在当前时间之后");
                    } else if (!TextUtils.isEmpty(endTimeValue)
                            && ("等于".equals(DateUtil.compareTimes(endTimeValue, startTimeValue, "yyyy-MM-dd HH:mm"))
                            || "大于".equals(DateUtil.compareTimes(endTimeValue, startTimeValue, "yyyy-MM-dd HH:mm")))) {
                        showTip("截止时间必须在开始时间之后");
                    } else {
                        startTime.setText(startTimeValue);
                        dialog.dismiss();
                    }
                } else {
                    // The end time is rejected when compareTimes(end, start) returns "等于" or "大于";
                    // after a rejection the dialog stays open for another choice.
                    String compare = DateUtil.compareTimes(endTimeValue, startTimeValue, "yyyy-MM-dd HH:mm");
                    if ("等于".equals(compare) || "大于".equals(compare)) {
                        showTip("截止时间必须在开始时间之后");
                    } else {
                        endTime.setText(endTimeValue);
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onTimeSelected(String date) {
                if ("start".equals(which)) {
                    // The picker reports times like "yyyy年MM月dd日HH时mm分", which are converted to
                    // the "yyyy-MM-dd HH:mm" form used for comparing and submitting.
                    startTimeValue = DateUtil.dateStringToString(date, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                } else {
                    endTimeValue = DateUtil.dateStringToString(date, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                }
            }
        });
    }

    /**
     * Type 0 adds the current deptId for the department user request; any other type gives an
     * empty map.
     */
    private HashMap<String, Object> buildParams(int type) {
        HashMap<String, Object> params = new HashMap<>();
        if (type == 0) {
            params.put("deptId", deptId);
        }
        return params;
    }

    /**
     * Checks title, supervise, content, start time and end time in that order and stops at the
     * first empty one with a tip; null tells submit not to send anything.
     */
    private String buildSubmitParams() {
        if (TextUtils.isEmpty(title.getText().toString())) {
            showTip("请输入任务名称");
            return null;
        }
        if (TextUtils.isEmpty(supervise.getText().toString())) {
            showTip("请选择督办");
            return null;
        }
        if (TextUtils.isEmpty(content.getText().toString())) {
            showTip("请输入说明内容");
            return null;
        }
        if (TextUtils.isEmpty(startTimeValue)) {
            showTip("请选择开始时间");
            return null;
        }
        if (TextUtils.isEmpty(endTimeValue)) {
            showTip("请选择结束时间");
            return null;
        }
        collectForm();
        // The whole taskEntity, refreshed by collectForm just before, is sent as one JSON string.
        return new Gson().toJson(taskEntity);
    }

    /**
     * A new adapter is set on every call; each row's delete button removes its file and calls this
     * method again, which hides the list and shows the empty tip once no files are left.
     */
    private void refreshZipList() {
        if (zipFiles.size() > 0) {
            zipTip.setText("再次添加文件");
            lvZip.setVisibility(View.VISIBLE);
            lvZip.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    return zipFiles.size();
                }

                @Override
                public Object getItem(int position) {
                    return zipFiles.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Every row is inflated fresh and convertView is not reused, so rows always
                    // show the current list entry.
                    View view = LayoutInflater.from(TaskChangeActivity.this).inflate(R.layout.item_manager_zip, null);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    ImageView delete = (ImageView) view.findViewById(R.id.delete);
                    final AnnexFile annexFile = zipFiles.get(position);
                    name.setText(annexFile.getFileName());
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zipFiles.remove(annexFile);
                            refreshZipList();
                        }
                    });
                    return view;
                }
            });
        } else {
            zipTip.setText("未选择任何文件");
            lvZip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows how many characters are left against maxLength; it does not cut the text, it only
     * turns the counter red and shows a tip.
     */
    class LimitTextWatcher implements TextWatcher {

        int type;
        int maxLength;
        ColorStateList defaultColors;

        public LimitTextWatcher(int type, int maxLength) {
            this.type = type;
            this.maxLength = maxLength;
            // The counter's starting colours are kept so they can be restored once the text is
            // back under the limit.
            this.defaultColors = type == 1 ? titleCount.getTextColors() : contentCount.getTextColors();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining equals the limit minus the current length, so 20 characters in the title
            // show 0 and 23 show -3; both are at or below zero and turn red.
            int length = maxLength - s.length();
            //type 1 标题 2 说明
            if (type == 1) {
                titleCount.setText("" + length);
            } else if (type == 2) {
                contentCount.setText("" + length);
            }
            if (length <= 0) {
                if (type == 1) {
                    titleCount.setTextColor(getResources().getColor(R.color.color_f6230c));
                } else if (type == 2) {
                    contentCount.setTextColor(getResources().getColor(R.color.color_f6230c));
                }
                showTip("最多输入" + maxLength + "字");
            } else {
                if (type == 1) {
                    titleCount.setTextColor(defaultColors);
                } else if (type == 2) {
                    contentCount.setTextColor(defaultColors);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Copies the form and local state into taskEntity and then into the static
     * ManagerTaskSaveEnity holder; it is called before a submit and before leaving for a team or
     * assigned chooser.
     */
    private void collectForm() {
        taskEntity.setTag(taskTag);
        taskEntity.setId(taskId);
        taskEntity.setSuperviseId(superviseId);
        taskEntity.setDutyId(dutyId);
        taskEntity.setJoinId(joinId);
        taskEntity.setName(title.getText().toString());
        taskEntity.setSuperviseName(supervise.getText().toString());
        taskEntity.setDutyName(mainDuty.getText().toString());
        taskEntity.setPriority(priority);
        taskEntity.setDescription(content.getText().toString());
        taskEntity.setStartTime(startTimeValue);
        taskEntity.setEndTime(endTimeValue);
        // Rebuilt on every call from the boxes, so checking message and phone gives "1,2,4" and
        // checking none gives "1".
        remindTypes = "1";
        if (cbMsg.isChecked()) {
            remindTypes += ",2";
        }
        if (cbEmail.isChecked()) {
            remindTypes += ",3";
        }
        if (cbPhone.isChecked()) {
            remindTypes += ",4";
        }
        taskEntity.setRemindType(remindTypes);

        // Any other taskTag, such as "team_work", leaves the operType set by an earlier call.
        if ("save".equals(taskTag)) {
            taskEntity.setOperType(0);
        } else if ("publish".equals(taskTag)) {
            taskEntity.setOperType(1);
        }

        // Each attachment is sent as a map of its path and name; a file picked on this screen
        // sends its local path.
        ArrayList<HashMap<String, Object>> annexList = new ArrayList<>();
        for (int i = 0; i < zipFiles.size(); i++) {
            AnnexFile annexFile = zipFiles.get(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put("path", annexFile.getFileUrl());
            map.put("name", annexFile.getFileName());
            annexList.add(map);
        }
        taskEntity.setAnnexList(annexList);
        ArrayList<Integer> assignIds = new ArrayList<>();
        for (int i = 0; i < teamList.size(); i++) {
            assignIds.add(teamList.get(i).getId());
        }
        for (int i = 0; i < assignedList.size(); i++) {
            assignIds.add(assignedList.get(i).getId());
        }
        taskEntity.setAssignIds(assignIds);

        ManagerTaskSaveEnity.setEnity(taskEntity);
    }

    /**
     * Sends the request only when validation returned a JSON string; the result arrives in
     * onTaskSaved.
     */
    private void submit() {
        String savePath = ApiConfig.BASE_URL + ApiPaths.TASK_SAVE;
        String params = buildSubmitParams();
        if (!TextUtils.isEmpty(params)) {
            presenter.saveTask(savePath,params);
        }
    }

    //初始化任务详情
    public void fillFromDetail(final ManagerDetailEnity.DataBean detail) {
        // Status 0 shows both save and publish; any other status hides publish and relabels save,
        // which still sends operType 0.
        this.detail = detail;
        //待发布,特殊处理
        if (detail.getStatus() == 0) {
            publish.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
        }else{
            publish.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            save.setText("完    成");
        }
        superviseId = this.detail.getSuperviseId();
        dutyId = this.detail.getDutyId();
        joinId = this.detail.getJoinId();
        title.setText(detail.getName());
        supervise.setText(detail.getSuperviseName());
        mainDuty.setText(detail.getDutyName());
        content.setText(detail.getDescription());
        startTimeValue = detail.getStartTime();
        endTimeValue = detail.getEndTime();
        startTime.setText(startTimeValue);
        endTime.setText(endTimeValue);
        priority = detail.getPriority();
        if (1 == priority) {
            rbNormal.setChecked(true);
        } else if (2 == priority) {
            rbImportant.setChecked(true);
        } else if (3 == priority) {
            rbUrgent.setChecked(true);
        }

        // Codes are found by substring search, so a value such as "1,3" checks only the email box;
        // getRemindType() must be non-null here.
        remindTypes = detail.getRemindType();

        if (remindTypes.contains("2")) {
            cbMsg.setChecked(true);
        }
        if (remindTypes.contains("3")) {
            cbEmail.setChecked(true);
        }
        if (remindTypes.contains("4")) {
            cbPhone.setChecked(true);
        }

        ArrayList<Integer> assignIds=new ArrayList<>();

        //团队列表
        if (detail.getTeamList() != null) {
            // Detail entries are copied into ManagerUnitBean objects and appended to the existing
            // lists, which are not cleared first.
            for (ManagerDetailEnity.DataBean.TeamListBean teamListBean : detail.getTeamList()) {
                ManagerUnitBean team = new ManagerUnitBean();
                team.setTaskId(teamListBean.getTaskId());
                team.setDeptName(teamListBean.getDeptName());
                team.setType(teamListBean.getType());
                team.setName(teamListBean.getName());
                team.setId(teamListBean.getId());
                team.setChecked(teamListBean.getChecked());
                team.setNext(teamListBean.getNext());
                team.setPosition(teamListBean.getPosition());
                team.setPositionName(teamListBean.getPositionName());
                teamList.add(team);
                assignIds.add(team.getId());
            }
        }
        //派单列表
        if (detail.getAssignList() != null) {
            for (ManagerDetailEnity.DataBean.TeamListBean teamListBean : detail.getAssignList()) {
                ManagerUnitBean assign = new ManagerUnitBean();
                assign.setTaskId(teamListBean.getTaskId());
                assign.setDeptName(teamListBean.getDeptName());
                assign.setType(teamListBean.getType());
                assign.setName(teamListBean.getName());
                assign.setId(teamListBean.getId());
                assign.setChecked(teamListBean.getChecked());
                assign.setNext(teamListBean.getNext());
                assign.setPosition(teamListBean.getPosition());
                assign.setPositionName(teamListBean.getPositionName());
                assignedList.add(assign);
                assignIds.add(assign.getId());
            }
        }
        // Lists are only redrawn when they have entries; empty lists keep the layout's default
        // state.
        if (teamList.size() > 0) {
            noTeamWork.setVisibility(View.GONE);
            lvTeamWork.setVisibility(View.VISIBLE);
            updateUnitList("team_work", teamList);
        }
        if (assignedList.size() > 0) {
            noAssigned.setVisibility(View.GONE);
            lvAssigned.setVisibility(View.VISIBLE);
            updateUnitList("assigned", assignedList);
        }
        //附件列表
        ArrayList<HashMap<String, Object>> annexList = new ArrayList<>();
        // getAnnexList() is looped over without a null check, so the detail must carry an
        // attachment list, even an empty one.
        for (ManagerDetailEnity.DataBean.AnnexListBean annexListBean : detail.getAnnexList()) {
            AnnexFile annexFile = new AnnexFile();
            annexFile.setFileName(annexListBean.getName());
            annexFile.setFileUrl(annexListBean.getPath());
            zipFiles.add(annexFile);
            HashMap<String, Object> map = new HashMap<>();
            map.put("path", annexListBean.getPath());
            map.put("name", annexListBean.getName());
            annexList.add(map);
        }
        refreshZipList();

        // Seeds taskEntity and the static holder from the loaded values without setting tag or
        // operType, which collectForm sets later.
        taskEntity.setId(taskId);
        taskEntity.setSuperviseId(superviseId);
        taskEntity.setDutyId(dutyId);
        taskEntity.setJoinId(joinId);
        taskEntity.setName(title.getText().toString());
        taskEntity.setSuperviseName(supervise.getText().toString());
        taskEntity.setDutyName(mainDuty.getText().toString());
        taskEntity.setPriority(priority);
        taskEntity.setDescription(content.getText().toString());
        taskEntity.setStartTime(startTimeValue);
        taskEntity.setEndTime(endTimeValue);
        taskEntity.setRemindType(remindTypes);
        taskEntity.setAnnexList(annexList);
        taskEntity.setAssignIds(assignIds);
        ManagerTaskSaveEnity.setEnity(taskEntity);
    }

    //单位选择回调
    public void onUnitPicked(ManagerUnitBean managerUnitBean) {
        // A user picked for main duty only sets the duty id and name and does not touch
        // currentUnit or the lists.
        if ("main_duty".equals(fromTag)) {
            dutyId = managerUnitBean.getId();
            mainDuty.setText(managerUnitBean.getName());
            ManagerChooseList.setChooseList(null);
            fromTag = "";
            return;
        }
        // The picked user's fields are written into currentUnit, the department chosen earlier in
        // onResume, which then joins the list named by fromTag.
        this.currentUnit.setId(managerUnitBean.getId());
        this.currentUnit.setName(managerUnitBean.getName());
        this.currentUnit.setType(managerUnitBean.getType());
        this.currentUnit.setDeptName(managerUnitBean.getDeptName());
        if ("team_work".equals(fromTag)) {
            teamList.add(currentUnit);
            updateUnitList(fromTag, teamList);
        } else {
            assignedList.add(currentUnit);
            updateUnitList(fromTag, assignedList);
        }
        ManagerChooseList.setChooseList(null);
        fromTag = "";
    }

    //去掉重复的参与单位后刷新列表
    private void updateUnitList(String tag, List<ManagerUnitBean> list) {
        //新的参与单位
        List<ManagerUnitBean> newList = list;
        // Removes later entries that share both id and name with an earlier one, in place, working
        // backwards from the end. For ids [1, 2, 1] with equal names the last entry goes, leaving
        // [1, 2]; the outer bound is read again after each removal.
        for (int i = 0; i < newList.size() - 1; i++) {
            //id
            int temp = newList.get(i).getId();
            //名字
            String name = newList.get(i).getName();
            for (int j = newList.size() - 1; j > i; j--) {
                int temp1 = newList.get(j).getId();
                String name1 = newList.get(j).getName();
                if (temp == temp1 && name.equals(name1)) {
                    newList.remove(newList.get(j));
                }
            }
        }
        // newList is the same object as the list passed in, so the field assignment below keeps
        // the shown list and the field the same.
        if ("team_work".equals(tag)) {
            if (newList.size() > 0) {
                noTeamWork.setVisibility(View.GONE);
                lvTeamWork.setVisibility(View.VISIBLE);
                teamList = newList;
                lvTeamWork.setAdapter(new UnitListAdapter(tag, newList));
            } else {
                noTeamWork.setVisibility(View.VISIBLE);
                lvTeamWork.setVisibility(View.GONE);
            }
        } else {
            if (newList.size() > 0) {
                noAssigned.setVisibility(View.GONE);
                lvAssigned.setVisibility(View.VISIBLE);
                assignedList = newList;
                lvAssigned.setAdapter(new UnitListAdapter(tag, newList));
            } else {
                noAssigned.setVisibility(View.VISIBLE);
                lvAssigned.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 参与单位列表适配器，适用于有删除和查看功能的列表
     */
    class UnitListAdapter extends BaseAdapter {
        /**
         * This fromTag hides the activity's field of the same name, so row clicks use the tag
         * given to this adapter, not the screen's current chooser state.
         */
        List<ManagerUnitBean> units;
        String fromTag;

        class ViewHolder {
            TextView nameView;
            SimpleButton lookButton;
            ImageView deleteView;
        }

        public UnitListAdapter(String from, List<ManagerUnitBean> list) {
            units = list;
            fromTag = from;
        }

        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public Object getItem(int position) {
            return units.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View view = convertView;
            // Rows are reused through a ViewHolder stored in the view tag; listeners are set again
            // on each bind so a reused row acts on its new unit.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(TaskChangeActivity.this).inflate(R.layout.item_mamnger_detail_team, null);
                viewHolder.nameView = (TextView) view.findViewById(R.id.name);
                viewHolder.lookButton = (SimpleButton) view.findViewById(R.id.look);
                viewHolder.deleteView = (ImageView) view.findViewById(R.id.delete);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ManagerUnitBean unit = units.get(position);

            viewHolder.nameView.setText(unit.getName() + "(" + unit.getDeptName() + ")");

            //删除
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting removes the unit from the matching list, and updateUnitList then
                    // sets a new adapter on that list.
                    if ("team_work".equals(fromTag)) {
                        teamList.remove(unit);
                        updateUnitList(fromTag, teamList);
                    }else{
                        assignedList.remove(unit);
                        updateUnitList(fromTag, assignedList);
                    }
                }
            });
            //查看
            viewHolder.lookButton.setVisibility(View.VISIBLE);
            viewHolder.lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Opens TaskServeActivity with this adapter's tag and the unit's taskId, not
                    // its own id.
                    bundle.putString("from", "change");
                    bundle.putString("tag",fromTag);
                    bundle.putInt("id", unit.getTaskId());
                    openActivity(TaskServeActivity.class, bundle);
                }
            });
            return view;
        }
    }

    /**
     * 任务保存或发布成功后的回调
     */
    public void onTaskSaved(TaskCreateEnity baseEnity) {
        // The response ids overwrite the local ones and those in the static holder, so that holder
        // must have been set by collectForm before this is called.
        taskId = baseEnity.getData().getId();
        joinId = baseEnity.getData().getJoinId();
        dutyId = baseEnity.getData().getDutyId();
        ManagerTaskSaveEnity.getEnity().setId(taskId);
        ManagerTaskSaveEnity.getEnity().setJoinId(joinId);
        ManagerTaskSaveEnity.getEnity().setDutyId(dutyId);
        // After a save or publish the static holder is cleared and the screen closes; any other
        // taskTag leaves it open with the updated ids.
        if ("save".equals(taskTag)) {
            ManagerTaskSaveEnity.setEnity(null);
            showTip("保存成功");
            finish();
        }else if ("publish".equals(taskTag)) {
            ManagerTaskSaveEnity.setEnity(null);
            showTip("发布成功");
            finish();
        }
    }
}
