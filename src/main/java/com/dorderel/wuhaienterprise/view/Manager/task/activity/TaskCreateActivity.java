/*
 * A screen for writing a management task: title, description, supervisor, responsible person,
 * priority, reminder channels, start and end times, attachments, and lists of collaborating and
 * assigned units. The save, publish, team-work and assigned buttons set taskTag and call
 * submitTask. That call checks the form, copies it into saveEntity and sends it as JSON through
 * HttpPresenter.saveTask; onTaskCreated then records the server ids and either opens the unit
 * chooser or closes the screen. Chooser results come back through the static ManagerChooseList,
 * which onResume reads according to fromTag; onUnitChosen applies one chosen unit the same way.
 * Attachments go from the system picker to uploadFile, and onFileUploaded adds each upload to
 * zipFiles.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.api.bean.AnnexFile;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerTaskSaveEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.TaskCreateEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.FileUtils;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.task.HttpPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.web.ZipWebActivity;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskCreateActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.zip_choose)
    SimpleButton zipChoose;


	/**
	 * Set from a chosen entry of type 0 just before requestDeptUser, so that buildParams(0) can
	 * send it.
	 */
	int deptId;//新建时，发起部门id
    @BindView(R.id.cb_email)
    CheckBox cbEmail;
    @BindView(R.id.cb_msg)
    CheckBox cbMsg;
    @BindView(R.id.cb_phone)
    CheckBox cbPhone;
    @BindView(R.id.email)
    LinearLayout email;

    @BindView(R.id.rg_grade)
    RadioGroup rgGrade;
   @BindView(R.id.rb_normal)RadioButton rbNormal;
    @BindView(R.id.rb_urgent)RadioButton rbUrgent;
   @BindView(R.id.rb_important)RadioButton rbImportant;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.news)
    LinearLayout news;
    @BindView(R.id.phone)
    LinearLayout phone;



    /**
     * It is null until one of these buttons is pressed. It decides which checks buildSubmitParams
     * runs, which operType fillSaveEntity sets, and what onTaskCreated does next.
     */
    String taskTag;//按钮标记：save(保存)  publish(下达)  team_work@动事项  assigned(转派下级)
    @BindView(R.id.zip_tip)
    TextView zipTip;
    @BindView(R.id.publish)
    SimpleButton publish;
    @BindView(R.id.save)
    SimpleButton save;
    @BindView(R.id.team_work)
    SimpleButton teamWork;
    @BindView(R.id.assigned)
    SimpleButton assigned;

    @BindView(R.id.no_team_work)
    TextView noTeamWork;
    @BindView(R.id.lv_team_work)
    MyListView lvTeamWork;
    //assigned
    @BindView(R.id.no_assigned)
    TextView noAssigned;
    @BindView(R.id.lv_assigned)
    MyListView lvAssigned;

    /**
     * The first chooser entry read in onResume; onUnitChosen later overwrites its fields and adds
     * it to a list, so onResume must set it before that call.
     */
    ManagerUnitBean currentUnit;
    @BindView(R.id.main_duty)
    TextView mainDuty;
    /**
     * Both times are kept as "yyyy-MM-dd HH:mm" strings; an empty string means none has been
     * picked, and the end picker will not open while the start is empty.
     */
    String startTimeValue = "";
    String endTimeValue = "";
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;


    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.title)
    EditText title;

    /**
     * Request code matched in onActivityResult to find the result of the file picker.
     */
    private static final int REQUEST_PICK_FILE = 1;
    @BindView(R.id.supervise)
    TextView supervise;
    /**
     * Holds the picked file while it is being uploaded; onFileUploaded puts the server URL into it
     * and adds it to zipFiles.
     */
    private AnnexFile pendingFile;
    @BindView(R.id.content_count)TextView contentCount;
    @BindView(R.id.content)EditText content;

    @BindView(R.id.lv_zip)
    MyListView lvZip;
    HttpPresenter presenter;
    private ArrayList<AnnexFile> zipFiles = new ArrayList<>();
    /**
     * Names the chooser that is waiting for a result: team_work, assigned, supervise or main_duty.
     * It is reset to "" once that result is used, so a later onResume does not apply the same
     * choice again.
     */
    String fromTag = "";
    /**
     * Stays 1 until the priority radio group changes, after which it is parsed from the checked
     * button's tag.
     */
    int priority = 1;
    /**
     * Both ids stay 0 until a person is chosen or, for dutyId, until the server returns one in
     * onTaskCreated.
     */
    int superviseId = 0;
    int dutyId = 0;
    /**
     * fillSaveEntity merges the ids from both lists into assignIds, with the team list first.
     */
    List<ManagerUnitBean> teamList = new ArrayList<>();
    List<ManagerUnitBean> assignedList = new ArrayList<>();
    /**
     * The same instance is refilled on every submission and also stored through
     * ManagerTaskSaveEnity.setEnity for other screens to read.
     */
    ManagerTaskSaveEnity saveEntity = new ManagerTaskSaveEnity();

    /**
     * A taskId of 0 means the task has no server record yet, so the team-work and assigned buttons
     * save it first to get an id.
     */
    int taskId = 0;
    int joinId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_task_create;
    }

    /**
     * Only i == 0 adds deptId; any other value gives an empty map.
     */
    private HashMap<String, Object> buildParams(int i){
        HashMap<String, Object> params = new HashMap<String, Object>();
        if(i==0)  params.put("deptId",deptId);
        return params;
    }


    /**
     * Opens a bottom dialog that cannot be cancelled, so it closes only when onFinish accepts the
     * chosen time; timeType "start" writes startTimeValue and any other value writes endTimeValue.
     */
    private void showTimePicker(String timeType) {
        final AlertDialog dialog = new AlertDialog.Builder(TaskCreateActivity.this).create();
        // The dialog is shown first so that the later setContentView replaces the AlertDialog's
        // own layout in its window.
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.alpha = 0.9f;    //这句就是设置窗口里控件的透明度的．0.0为完全透明．１.０为完全不透明．
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TimeSelectorView timeView = (TimeSelectorView) window.findViewById(R.id.time);
        timeView.setVisibility(View.VISIBLE);

        timeView.setListener(new TimeSelectorView.TimeSelectListener() {

            @Override
            public void onTimeChanged(String str) {
                if ("start".equals(timeType)) {
                    // Turns the picker's display form, such as 2024年05月01日09时30分, into 2024-05-01
                    // 09:30, the form that is compared and submitted.
                    startTimeValue = DateUtil.dateStringToString(str, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                } else {
                    endTimeValue = DateUtil.dateStringToString(str, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                }
            }

            @Override
            public void onFinish() {
                if ("start".equals(timeType)) {
                    String currentTime = DateUtil.getNow("yyyy-MM-dd HH:mm");
                    // The result of compareTimes is matched as a literal string; on the rejected
                    // result a tip appears and the dialog stays open.
                    String StartCompare = DateUtil.compareTimes(startTimeValue , currentTime ,"yyyy-MM-dd HH:mm");

                    if ("大于".equals(StartCompare)) {
                        showTip("开始时间必须在当前时间之后");
                    } else {
                        startTime.setText(startTimeValue);
                        dialog.dismiss();
                    }

                } else {
                    String EndCompare = DateUtil.compareTimes(endTimeValue, startTimeValue, "yyyy-MM-dd HH:mm");
                    // An end time that compares as equal to the start or as "大于" is refused, and
                    // the dialog stays open for another choice.
                    if ("等于".equals(EndCompare)||"大于".equals(EndCompare)) {
                        showTip("截止时间必须在开始时间之后");
                    } else {
                        endTime.setText(endTimeValue);
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Shows how many characters remain under an EditText: type 1 updates the title counter and
     * type 2 the content counter. It reads the counter's colours in its constructor, so it must be
     * created after the views are bound.
     */
    class TextLimitWatcher implements TextWatcher {
        int type;
        int maxLength;
        ColorStateList defaultColors;

        public TextLimitWatcher(int type, int maxLength) {
            this.type = type;
            this.maxLength = maxLength;
            // The starting colours are kept so the counter can go back to them once the text is
            // under the limit again.
            this.defaultColors = type == 1 ? titleCount.getTextColors() : contentCount.getTextColors();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With maxLength 20 and 15 characters typed, the counter shows 5; at 20 characters it
            // shows 0, turns red and shows a tip.
            int over = maxLength - s.length();
            if (type == 1) {
                titleCount.setText("" + over);
            } else if (type == 2) {
                contentCount.setText("" + over);
            }
            // This runs on every change at or past the limit, so the tip can appear again with
            // each keystroke.
            if (over <= 0) {
                if (type == 1) {
                    titleCount.setTextColor(getResources().getColor(R.color.color_f6230c));
                } else if (type == 2) {
                    contentCount.setTextColor(getResources().getColor(R.color.color_f6230c));
                }
                showTip("" + maxLength + "");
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
     * Returns null if a check fails, and submitTask stops on that null. Title and supervisor are
     * always required; content and both times are required only for publish, so a save with an
     * empty description still goes through.
     */
    private String buildSubmitParams(){

        if (TextUtils.isEmpty(title.getText().toString())) {
            showTip("");
            return null;
        }
        if (TextUtils.isEmpty(supervise.getText().toString())) {
            showTip("");
            return null;
        }
        if("publish".equals(taskTag)){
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
        }

        // Besides filling saveEntity, this also stores it statically, which onTaskCreated needs
        // before it can write the returned ids into it.
        fillSaveEntity();
        String json = new Gson().toJson(saveEntity);
        return json;
    }

    /**
     * Builds a new adapter on each call; when the list is empty it hides the list and shows the
     * "no file chosen" text instead.
     */
    private void refreshZipList(){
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
                    View view = LayoutInflater.from(TaskCreateActivity.this).inflate(R.layout.item_manager_zip, null);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    ImageView delete = (ImageView) view.findViewById(R.id.delete);
                    final AnnexFile zipFile = zipFiles.get(position);
                    name.setText(zipFile.getFileName());

                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing a row rebuilds the whole list, so the counts and visibility
                            // always match zipFiles.
                            zipFiles.remove(zipFile);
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
     * saveEntity填值
     */
    private void fillSaveEntity(){
        saveEntity.setTag(taskTag);
        saveEntity.setId(taskId);
		 saveEntity.setSuperviseId(superviseId);//督察人id
		 saveEntity.setDutyId(dutyId);//负责Id
        saveEntity.setJoinId(joinId);
        saveEntity.setName(title.getText().toString());
        saveEntity.setSuperviseName(supervise.getText().toString());  //督察人Name
       saveEntity.setDutyName(mainDuty.getText().toString());   //负责人Name

        saveEntity.setPriority(priority);//优先级

        saveEntity.setDescription(content.getText().toString());
        saveEntity.setStartTime(startTimeValue);
        saveEntity.setEndTime(endTimeValue);

        //提醒方式
        String remindType = "";
        if(cbMsg.isChecked()) remindType = "1"+",2";
        if(cbEmail.isChecked()) remindType = remindType+",3";
        if(cbPhone.isChecked()) remindType = remindType+",4";
        saveEntity.setRemindType(remindType);
        // team_work, assigned and save all send operType 0 and only publish sends 1; if taskTag
        // matches none of these, the previous operType is kept.
        if("team_work".equals(taskTag)||"assigned".equals(taskTag)){
            saveEntity.setOperType(0);
        }else if("save".equals(taskTag)){
            saveEntity.setOperType(0);
        }else if("publish".equals(taskTag)){
            saveEntity.setOperType(1);
        }
        // Each attachment becomes a map with path and name; after an upload, path holds the URL
        // returned by the server rather than the local path.
        ArrayList<HashMap<String, Object>> annexList = new ArrayList<>();
        for (int i = 0; i < zipFiles.size(); i++) {
            AnnexFile zipFile = zipFiles.get(i);
            HashMap<String, Object> item = new HashMap<>();
            item.put("path", zipFile.getFileUrl());
            item.put("name", zipFile.getFileName());
            annexList.add(item);
        }
        saveEntity.setAnnexList(annexList);

        // Ids that appear in both the team and assigned lists are added twice, once for each list.
        ArrayList<Integer> assignIds = new ArrayList<>();
        for(int i=0;i<teamList.size();i++){
            assignIds.add(teamList.get(i).getId());
        }
        for(int i=0;i<assignedList.size();i++){
            assignIds.add(assignedList.get(i).getId());
        }
        saveEntity.setAssignIds(assignIds);
        ManagerTaskSaveEnity.setEnity(saveEntity);
    }

    /**
     * Builds the task URL from ApiConfig and ApiPaths and sends nothing when the parameters are
     * null or empty.
     */
    private void submitTask() {
        String url = ApiConfig.BASE_URL + ApiPaths.TASK_SAVE;
        String params = buildSubmitParams();
       if(TextUtils.isEmpty(params))  return;
        presenter.saveTask(url, params);
    }

    /**
     * Sets the title limit to 20 characters and the content limit to 200. The current user's
     * stored name is shown as the responsible person, while dutyId stays 0 until a choice or a
     * server reply sets it.
     */
    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("");
        title.addTextChangedListener(new TextLimitWatcher(1, 20));
        content.addTextChangedListener(new TextLimitWatcher(2, 200));
        mainDuty.setText(PreferencesUtil.getString(this,"USERNAME",""));
        presenter = new HttpPresenter(this);
        rgGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgGrade, int checkedId) {
                // Each radio button in the group must carry an integer tag, or Integer.valueOf
                // throws a NumberFormatException.
                RadioButton rb = (RadioButton) TaskCreateActivity.this.findViewById(rgGrade.getCheckedRadioButtonId());
                priority=Integer.valueOf(rb.getTag().toString());
            }
        });
    }

    /**
     * 获取选择后的activity回传值
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only a successful result from the file picker is handled. A path that cannot be
        // resolved, or an extension not listed by AnnexFile.getExtension, stops before any upload;
        // an empty extension skips the format check.
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == REQUEST_PICK_FILE && resultCode == RESULT_OK) {
            pendingFile = new AnnexFile();
            String path = FileUtils.getPath(this, data.getData());
            if (path == null) {
                showTip("所选文件路径错误");
                return;
            }

            String fileName = FileUtils.getFileName(path);
            String suffix = FileUtils.getExtension(path);
            List<String> extensions = pendingFile.getExtension();
            if (!TextUtils.isEmpty(suffix) && !extensions.contains(suffix)) {
                showTip("所选文件格式不正确");
                return;
            }
            // The stored display name is the resolved name followed by "." and the extension.
            pendingFile.setFileName(fileName + "." + suffix);
            pendingFile.setFileUrl(path);
            pendingFile.setFileType(suffix);
            uploadFile(path, fileName, suffix);
        }
    }


    /**
     * Reads what the chooser left in ManagerChooseList, using fromTag to decide where it goes.
     * Entries of type 0 are handled as departments: their id goes into deptId and a member request
     * is sent, while fromTag and the list are kept so onUnitChosen can finish the job.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if("team_work".equals(fromTag)||"assigned".equals(fromTag)){
            // Chooser results for team_work and assigned are cleared only when a unit is added
            // directly; after a department request both stay set.
            if(ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size()>0){
                currentUnit = ManagerChooseList.getChooseList().get(0);
                if(currentUnit.getType()==0){
                    String url = ApiConfig.BASE_URL + ApiPaths.DEPT_USER;
                    deptId = ManagerChooseList.getChooseList().get(0).getId();
                    presenter.requestDeptUser(url, buildParams(0));
                }else {
                    if("team_work".equals(fromTag)) {
                        teamList.add(currentUnit);
                        refreshUnitList(fromTag, teamList);
                    }else{
                        assignedList.add(currentUnit);
                        refreshUnitList(fromTag, assignedList);
                    }
                    ManagerChooseList.setChooseList(null);
                    fromTag="";
                }
            }
        }else if("supervise".equals(fromTag)||"main_duty".equals(fromTag)){
            if(ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size()>0){
                if("supervise".equals(fromTag)){
                    superviseId = ManagerChooseList.getChooseList().get(0).getId();
                    supervise.setText(ManagerChooseList.getChooseList().get(0).getName());
                }else{
                    // After a department request for main_duty the method returns early, so
                    // fromTag stays "main_duty" and onUnitChosen can set the responsible person.
                    if(ManagerChooseList.getChooseList().get(0).getType()==0){
                        String url = ApiConfig.BASE_URL + ApiPaths.DEPT_USER;
                        deptId = ManagerChooseList.getChooseList().get(0).getId();
                        presenter.requestDeptUser(url, buildParams(0));
                        return;
                    }else {
                        dutyId = ManagerChooseList.getChooseList().get(0).getId();
                        mainDuty.setText(ManagerChooseList.getChooseList().get(0).getName());
                    }
                }
            }
            // For supervise and main_duty the list and tag are cleared even when no result came
            // back, so backing out of the chooser ends the choice.
            ManagerChooseList.setChooseList(null);
            fromTag="";
        }
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.supervise,R.id.main_duty,R.id.zip_choose, R.id.start_time, R.id.end_time
            , R.id.publish,R.id.save,R.id.assigned,R.id.team_work,R.id.ll_back
         })
    public void onViewClicked(View view) {

        // A fresh bundle is made for every click, so options from one chooser never reach another.
        Bundle chooseBundle = new Bundle();
        switch (view.getId()) {

            case R.id.zip_choose:
                // Asks the system for any openable file of any MIME type; the result comes back in
                // onActivityResult under REQUEST_PICK_FILE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_PICK_FILE);
                break;
            case R.id.start_time:
                showTimePicker("start");
                break;
            case R.id.end_time:
                if(TextUtils.isEmpty(startTimeValue)){
                    showTip("请先选择开始时间");
                    return;
                }
                showTimePicker("end");
                break;

            case R.id.team_work:
                fromTag ="team_work";
                taskTag = "team_work";
                // When no task exists yet it is submitted first, and onTaskCreated opens the
                // chooser once an id comes back; otherwise the entity is refilled first so the
                // static copy is current before the chooser opens.
                if(taskId==0){
                    submitTask();
                }else {
                    fillSaveEntity();
                    chooseBundle.putString("from", "task_meet");
                    chooseBundle.putInt("deptId", 1);
                    chooseBundle.putString("title", "");
                    chooseBundle.putInt("type", 0);
                    chooseBundle.putString("tag", "create");
                    chooseBundle.putInt("chooseType", 2);
                    chooseBundle.putBoolean("single", true);
                    chooseBundle.putBoolean("ifCallBack", false);
                    openActivity(ManagerChooseActivity.class, chooseBundle);
                }
                break;
            case R.id.assigned:
                fromTag ="assigned";
                taskTag = "assigned";
                // Same order as the team-work button, but the chooser opens with the "lowerUser"
                // source.
                if(taskId==0){
                    submitTask();
                }else {
                    fillSaveEntity();
                    chooseBundle.putString("from", "lowerUser");
                    chooseBundle.putInt("deptId", 1);
                    chooseBundle.putString("title", "");
                    chooseBundle.putInt("type", 0);
                    chooseBundle.putString("tag", "create");
                    chooseBundle.putInt("chooseType", 2);
                    chooseBundle.putBoolean("single", true);
                    chooseBundle.putBoolean("ifCallBack", false);
                    openActivity(ManagerChooseActivity.class, chooseBundle);
                }
                break;
            case R.id.publish:
                taskTag = "publish";
                submitTask();
                break;
            case R.id.save:
                taskTag = "save";
                submitTask();
                break;
            case R.id.supervise:
                fromTag = "supervise";
                chooseBundle.putString("from", "findLeaderList");
                chooseBundle.putInt("deptId", 1);
                chooseBundle.putString("title", "");
                chooseBundle.putInt("type", 1);
                chooseBundle.putInt("chooseType", 0);
                chooseBundle.putBoolean("single", true);
                chooseBundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, chooseBundle);
                break;
            case R.id.main_duty:
                fromTag = "main_duty";
                chooseBundle.putString("from", "lowerUser");
                chooseBundle.putInt("deptId", 1);
                chooseBundle.putString("title", "");
                chooseBundle.putInt("type", 2);
                chooseBundle.putInt("chooseType", 2);
                chooseBundle.putBoolean("single", true);
                chooseBundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, chooseBundle);
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * For main_duty it sets the responsible person and stops. Otherwise it copies the unit into
     * currentUnit, adds it to the team or assigned list and clears the chooser state. This path
     * needs currentUnit to have been set in onResume.
     */
    public void onUnitChosen(ManagerUnitBean unit){
        if("main_duty".equals(fromTag)){
            dutyId = unit.getId();
            mainDuty.setText(unit.getName());
            ManagerChooseList.setChooseList(null);
            fromTag="";
            return;
        }
        currentUnit.setId(unit.getId());
        currentUnit.setName(unit.getName());
        currentUnit.setType(unit.getType());
        currentUnit.setDeptName(unit.getDeptName());
        if("team_work".equals(fromTag)) {
            teamList.add(currentUnit);
            refreshUnitList(fromTag, teamList);
        }else{
            assignedList.add(currentUnit);
            refreshUnitList(fromTag, assignedList);
        }
        ManagerChooseList.setChooseList(null);
        fromTag="";
    }

    /**
     * Opens ZipWebActivity with the given URL and the "manager" tag.
     */
    public void openZipWeb(String zipURL) {
        Bundle bundle= new Bundle();
        bundle.putString("url",zipURL);
        bundle.putString("tag","manager");
        openActivity(ZipWebActivity.class,bundle);
    }

    /**
     * Drops later entries whose id and name both match an earlier one, then shows the list or its
     * empty text. For example, [A(1), B(2), A(1)] becomes [A(1), B(2)]. The outer bound is checked
     * again after each removal, and the inner loop runs from the end toward i.
     */
    private void refreshUnitList(final String tag, final List<ManagerUnitBean> unitList){
        //弹出选择页面之后，先判断集合中的重复id然后删除。
        for(int i=0;i<unitList.size()-1;i++){
            ManagerUnitBean unit = unitList.get(i);
            int item1 = unit.getId();
            String item2 = unit.getName();
            for(int j=unitList.size()-1; j>i;j--){
                int arrayValue1 = unitList.get(j).getId();
                String arrayValue2 = unitList.get(j).getName();
                if(item1 == arrayValue1&&item2.equals(arrayValue2)){
                    ManagerUnitBean teamDept1 = unitList.get(j);
                    unitList.remove(teamDept1);
                }
            }
        }

        if("team_work".equals(tag)) {
            if (unitList.size() > 0) {
                noTeamWork.setVisibility(View.GONE);
                lvTeamWork.setVisibility(View.VISIBLE);
                // A non-empty list replaces the field, so later deletes and submissions use the
                // deduplicated list.
                teamList = unitList;
                lvTeamWork.setAdapter(new UnitAdapter(tag,unitList));
            } else {
                noTeamWork.setVisibility(View.VISIBLE);
                lvTeamWork.setVisibility(View.GONE);
            }
        }else{
            if (unitList.size() > 0) {
                noAssigned.setVisibility(View.GONE);
                lvAssigned.setVisibility(View.VISIBLE);
                assignedList = unitList;
                lvAssigned.setAdapter(new UnitAdapter(tag,unitList));
            } else {
                noAssigned.setVisibility(View.VISIBLE);
                lvAssigned.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows for the team-work and assigned lists; tag chooses which activity list a delete edits,
     * so deleting always rebuilds from that field and not from the list held here.
     */
    class UnitAdapter extends BaseAdapter {
        List<ManagerUnitBean> units;String tag;

        public UnitAdapter(String tag,List<ManagerUnitBean> units) {
            this.units = units;
            this.tag = tag;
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
            // Reuses convertView through a ViewHolder, so each row inflates and looks up its views
            // only once.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(TaskCreateActivity.this).inflate(R.layout.item_mamnger_detail_team, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.lookButton = (SimpleButton) convertView.findViewById(R.id.look);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ManagerUnitBean unit = units.get(position);
            holder.nameText.setText(unit.getName()+"("+unit.getDeptName()+")");
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("team_work".equals(tag)){
                        teamList.remove(unit);
                        refreshUnitList(tag,teamList);
                    }else{
                        assignedList.remove(unit);
                        refreshUnitList(tag,assignedList);
                    }
                }
            });
            holder.lookButton.setVisibility(View.VISIBLE);

            holder.lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("from","change");
                    bundle.putString("tag",tag);
                    // The detail screen gets the unit's taskId and not its id, together with tag
                    // to mark which list the row came from.
                    bundle.putInt("id",unit.getTaskId());
                    openActivity(TaskServeActivity.class,bundle);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            ImageView deleteView;
            SimpleButton lookButton;
        }
    }

    /**
     * 任务保存后的回调
     * @param enity
     */
    public void onTaskCreated(TaskCreateEnity enity) {
        taskId = enity.getData().getId();
        joinId = enity.getData().getJoinId();
        dutyId = enity.getData().getDutyId();
        ManagerTaskSaveEnity.getEnity().setId(taskId);
        ManagerTaskSaveEnity.getEnity().setJoinId(joinId);
        ManagerTaskSaveEnity.getEnity().setDutyId(dutyId);
        if ("assigned".equals(taskTag)) {
            Bundle assignedBundle = new Bundle();
            assignedBundle.putString("from", "lowerUser");
            assignedBundle.putInt("deptId", 1);
            assignedBundle.putString("title", "");
            assignedBundle.putInt("type", 0);
            assignedBundle.putString("tag", "create");
            assignedBundle.putInt("chooseType", 2);
            assignedBundle.putBoolean("single", true);
            assignedBundle.putBoolean("ifCallBack", false);
            openActivity(ManagerChooseActivity.class, assignedBundle);
        } else if ("team_work".equals(taskTag)) {
            Bundle meetBundle = new Bundle();
            meetBundle.putString("from", "task_meet");
            meetBundle.putInt("deptId", 1);
            meetBundle.putString("title", "");
            meetBundle.putInt("type", 0);
            meetBundle.putString("tag", "create");
            meetBundle.putInt("chooseType", 2);
            meetBundle.putBoolean("single", true);
            meetBundle.putBoolean("ifCallBack", false);
            openActivity(ManagerChooseActivity.class, meetBundle);
        }else if ("save".equals(taskTag)) {
            ManagerTaskSaveEnity.setEnity(null);
            showTip("");
            finish();
        }else if ("publish".equals(taskTag)) {
            ManagerTaskSaveEnity.setEnity(null);
            showTip("");
            finish();
        }


    }

    /**
     * Must follow a pick in onActivityResult, since it completes pendingFile; the upload URL
     * replaces the local path that was stored earlier.
     */
    public void onFileUploaded(String fileURL) {
        pendingFile.setFileUrl(fileURL);
        zipFiles.add(pendingFile);
        lvZip.setVisibility(View.VISIBLE);
        refreshZipList();
    }

    /**
     * Sends the file returned by FileUtils.convertFile as the multipart part "files". The type is
     * 1 for jpg, jpeg or png, 2 for the listed document suffixes and 3 for anything else, so
     * photo.png is sent with type=1. Both type and name go in the query string.
     */
    private void uploadFile(String path, String fileName, String suffix) {
        File currentFile = new File(path);
        String bitmapConvertFileName = FileUtils.convertFile(path,currentFile);
        File bitmapConvertFile = new File(bitmapConvertFileName);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bitmapConvertFile);
        MultipartBody.Part requestParament = MultipartBody.Part.createFormData("files", bitmapConvertFile.getName(), requestFile);
        int type = 3;

        if (!TextUtils.isEmpty(suffix)) {
            if ("jpg".equals(suffix) ||"jpeg".equals(suffix) ||"png".equals(suffix)) {
                type = 1;
            } else if ("doc".equals(suffix) ||"".equals(suffix) ||"".equals(suffix) ||"".equals(suffix)) {
                type = 2;
            }
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("name", fileName);

        String url = ApiConfig.BASE_URL + ApiPaths.FILE_UPLOAD + "?type="+type+"&name="+fileName;
        presenter.uploadFile(url, requestParament);
    }

}
