/*
 * Collects a task's title, supervisor text, description, priority, start and end times, reminder
 * channels, member lists and attachments, checks them, and sends them to the server as one JSON
 * string through TaskServePresenter. initViews reads the "from" extra. For "create" it fills the
 * form from the ManagerTaskSaveEnity snapshot and the shared ManagerChooseList. For "change" it
 * asks the presenter to load the task detail by id. Form state lives in activity fields that the
 * pickers, adapters, public callbacks and buildSubmitParams all read and write. Attachments go
 * from the file picker through onActivityResult and uploadFile, and join the list only in
 * onFileUploaded.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.api.bean.AnnexFile;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerDetailEnity;
import com.dorderel.wuhaienterprise.enity.ManagerTaskSaveEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.FileUtils;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.presenter.manager.task.TaskServePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.web.ZipWebActivity;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskServeActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks before handling a picked file; filefolder starts
     * the picker with the same value, 1.
     */
    private static final int requestPickFile = 1;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.supervise)
    TextView supervise;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.content_count)
    TextView contentCount;
    @BindView(R.id.rb_urgent)
    RadioButton rbUrgent;
    @BindView(R.id.rb_important)
    RadioButton rbImportant;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rg_grade)
    RadioGroup rgGrade;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.main_duty)
    TextView mainDuty;
    @BindView(R.id.no_team_work)
    TextView noTeamWork;
    @BindView(R.id.lv_team_work)
    ListView lvTeamWork;
    @BindView(R.id.no_assigned)
    TextView noAssigned;
    @BindView(R.id.lv_assigned)
    ListView lvAssigned;
    @BindView(R.id.zip_choose)
    SimpleButton zipChoose;
    @BindView(R.id.zip_tip)
    TextView zipTip;
    @BindView(R.id.news)
    LinearLayout news;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.cb_msg)
    CheckBox cbMsg;
    @BindView(R.id.email)
    LinearLayout email;
    @BindView(R.id.cb_email)
    CheckBox cbEmail;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.cb_phone)
    CheckBox cbPhone;
    @BindView(R.id.save)
    SimpleButton save;
    @BindView(R.id.lv_zip)
    ListView lvZip;

    /**
     * Created in initViews before either branch runs, because restoreFromSaved may already call
     * loadDeptDuty on it.
     */
    TaskServePresenter presenter;

    /**
     * Sent as "superviseId". restoreFromSaved fills it from the saved entity's duty id, and
     * fillFromDetail fills it from the detail's supervise id.
     */
    int superviseId;
    int dutyId;
    /**
     * In "create" mode this is the parent task id and is sent as "pid". In "change" mode it is the
     * edited task's own id and is sent as "id".
     */
    int taskId;
    /**
     * "team_work" makes buildSubmitParams send type 1 and "assigned" sends type 2. Any other
     * value, including this empty default, sends no "type" key.
     */
    String taskTag="";
    /**
     * Both hold the "yyyy-MM-dd HH:mm" form that the time picker, the saved entity and the detail
     * supply, and both are sent unchanged.
     */
    String startTimeValue,endTimeValue;
    /**
     * 1 selects the normal button, 2 important and 3 urgent. After that, the checked button's
     * numeric tag overwrites the value.
     */
    int priority=1;//1 2 3

    /**
     * Attachments that are shown and submitted. Each fileUrl holds the server object key for
     * uploads, or the stored path for entries loaded from a saved or detail record.
     */
    private ArrayList<AnnexFile> zipFiles = new ArrayList<>();
    List<ManagerUnitBean> teamList=new ArrayList<>();
    List<ManagerUnitBean> assignedList=new ArrayList<>();
    /**
     * Stays null when the activity starts without extras. In that case neither mode branch runs
     * and no "pid" or "id" is sent.
     */
    String fromSource;//来源，create/change
    String remindTypes;
    /**
     * Holds the file picked most recently, from its validation until its upload result arrives.
     * onFileUploaded completes it and adds it to zipFiles.
     */
    private AnnexFile pendingFile;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_task_serve;
    }

    /**
     * 设置文本空值长度监控
     */
    class TextLimitWatcher implements TextWatcher {
        /**
         * type 1 drives the title counter and type 2 the content counter. maxLength is the budget
         * counted down from.
         */
        int maxLength, type;
        ColorStateList defaultColors;

        public TextLimitWatcher(int type, int maxLength) {
            this.type = type;
            this.maxLength = maxLength;
            // Keeps the counter's original colours so they can be restored once the text is back
            // under the limit.
            this.defaultColors = type == 1 ? titleCount.getTextColors() : contentCount.getTextColors();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Counts down rather than up. With maxLength 20 and 23 characters typed, the counter
            // shows -3. The watcher never trims the text, so the field can stay over the limit.
            int contentLength=maxLength-s.length();
            if (type == 1) {
                titleCount.setText(contentLength+"");
            } else if (type == 2) {
                contentCount.setText(contentLength+"");
            }
            if(contentLength<=0){
                if (type == 1) {
                    titleCount.setTextColor(getResources().getColor(R.color.color_f6230c));
                } else if (type == 2) {
                    contentCount.setTextColor(getResources().getColor(R.color.color_f6230c));
                }
                // Fires on every edit while the text is at or over the limit, not only when the
                // limit is first crossed.
                showTip("" + maxLength + "");
            }else {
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


    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);

        // The title is limited to 20 characters and the description to 200.
        title.addTextChangedListener(new TextLimitWatcher(1, 20));
        content.addTextChangedListener(new TextLimitWatcher(2, 200));

        rgGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Reads the priority from the checked button's tag, so each radio button in the
                // layout needs an integer tag. The setChecked calls in restoreFromSaved and
                // fillFromDetail also pass through here.
                RadioButton rb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                priority=Integer.valueOf(rb.getTag().toString());
            }
        });

        presenter=new TaskServePresenter(this);
        // Without extras the form stays blank and fromSource stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSource=getIntent().getExtras().getString("from");
            if("create".equals(fromSource))//作为子任务发起
            {
                ivTitile.setText("任务下达创建");
                // The saved snapshot supplies every field, and the shared choose list supplies the
                // selected members and the main duty.
                restoreFromSaved();
            }else if("change".equals(fromSource))//修改任务
            {
                ivTitile.setText("任务下达修改");
                // In edit mode, the id and tag come from the extras. The presenter then fetches
                // the full record, so the form stays empty until that data is delivered.
                taskId=getIntent().getExtras().getInt("id");
                taskTag=getIntent().getExtras().getString("tag");

                String url= ApiConfig.BASE_URL+ ApiPaths.TASK_DETAIL;
                HashMap<String,Object> params=new HashMap<>();
                params.put("id",taskId);
                presenter.loadTaskDetail(url,params);
            }
        }


    }

    private void showTimePicker(String type) {
        // The dialog is shown before its window is configured. AlertDialog installs its own layout
        // on first show, so the custom content set afterwards replaces it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Makes the bottom sheet slightly see-through. It spans the full width and wraps its
        // content height.
        wlp.alpha = 0.9f;
        window.setAttributes(wlp);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TimeSelectorView  time = (TimeSelectorView) window.findViewById(R.id.time);
        time.setVisibility(View.VISIBLE);
        // A new TimeListener per dialog links the picked value to the start or end field and lets
        // it dismiss this dialog.
        time.setListener(new TimeListener(type,dialog));

    }
    class TimeListener  implements TimeSelectorView.TimeSelectListener{
        String type;
        AlertDialog dialog;
        public TimeListener(String type, AlertDialog dialog){
            this.type=type;
            this.dialog=dialog;
        }
        @Override
        public void onTimeSelected(String date) {
            if ("start".equals(type)) {
                // Converts the picker's Chinese date-time pattern into the "yyyy-MM-dd HH:mm" form
                // that is shown and submitted.
                startTimeValue = DateUtil.dateStringToString(date, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                startTime.setText(startTimeValue);
            } else {
                endTimeValue = DateUtil.dateStringToString(date, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                endTime.setText(endTimeValue);
            }

        }

        @Override
        public void onFinish() {
            // On a failed check it returns without dismissing, so the picker stays open. The
            // rejected value remains in the field until another one is picked.
            if ("start".equals(type)) {
                // The start is rejected when compareTimes returns "大于" for the start against the
                // current time. The tip says the start must come after now.
                String t = DateUtil.compareTimes(startTimeValue, DateUtil.getNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                if ("大于".equals(t)) {
                    showTip("开始时间必须在当前时间之后");
                    return;
                }
            } else {
                // The end is rejected when compareTimes of the end against the start returns "等于"
                // or "大于", so the end must come strictly after the start.
                String startT = DateUtil.compareTimes(endTimeValue, startTimeValue, "yyyy-MM-dd HH:mm");
                if ("等于".equals(startT) || ("大于").equals(startT)) {
                    showTip("截止时间必须在开始时间之后");
                    return;
                }
            }

            dialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == requestPickFile && resultCode == RESULT_OK) {
            // A fresh AnnexFile is created for each pick. Its getExtension list is the set of
            // extensions allowed.
            pendingFile = new AnnexFile();
            Uri uri=data.getData();
            String path = FileUtils.getPath(this, uri);
            if(path==null){
                showTip("所选文件路径错误");
                return;
            }
            String name = FileUtils.getFileName(path);
            String ext = FileUtils.getExtension(path);
            List<String> extension = pendingFile.getExtension();
            // An empty extension skips the format check. Only a non-empty extension that is
            // missing from the allowed list is rejected.
            if(!TextUtils.isEmpty(ext)&&!extension.contains(ext)){
                showTip("所选文件格式不正确");
                return;
            }
            pendingFile.setFileName(name+"."+ext);
            // The local path is held only until onFileUploaded overwrites fileUrl with the
            // returned object key.
            pendingFile.setFileUrl(path);
            pendingFile.setFileType(ext);


            // If the upload never reports back, this file is never added to zipFiles.
            uploadFile(path,name,ext);

        }
    }

    /**
     * 校验输入并生成提交的JSON，校验失败时返回null
     */
    private String buildSubmitParams(){
        // Checks run in order: title, supervisor text, description, start time, end time. The
        // first one that fails shows a tip and returns null, which submitTask treats as nothing to
        // send.
        if(TextUtils.isEmpty(title.getText().toString())){
            showTip("");
            return null;
        }
        if(TextUtils.isEmpty(supervise.getText().toString())){
            showTip("");
            return null;
        }
        if(TextUtils.isEmpty(content.getText().toString())){
            showTip("请输入说明内容");
            return null;
        }
        if(TextUtils.isEmpty(startTimeValue)){
            showTip("请选择开始时间");
            return null;
        }
        if(TextUtils.isEmpty(endTimeValue)){
            showTip("请选择结束时间");
            return null;
        }

        ArrayList<HashMap<String, Object>> annexList = new ArrayList<>();

        for(int i=0;i<zipFiles.size();i++){
            AnnexFile zip=zipFiles.get(i);
            HashMap<String, Object> zipHm = new HashMap<>();
            zipHm.put("path",zip.getFileUrl());
            zipHm.put("name",zip.getFileName());
            annexList.add(zipHm);
        }

        HashMap<String,Object> params=new HashMap<>();
        params.put("joinId",dutyId);
        params.put("dutyId",dutyId);
        params.put("name",title.getText().toString());
        params.put("superviseId",superviseId);
        params.put("priority",priority);//1/2/3
        // Only one of "pid" or "id" is set, depending on the mode. With a null mode, neither is
        // set.
        if("create".equals(fromSource))//作为子任务发起
        {
            params.put("pid",taskId);
        }
        else if("change".equals(fromSource))//修改任务
        {
            params.put("id",taskId);
        }
        if("team_work".equals(taskTag)){
            params.put("type", 1);//任务类型(1团队任务2被指派)
        }else  if("assigned".equals(taskTag)){
            params.put("type", 2);//任务类型(1团队任务2被指派)
        }

        params.put("description",content.getText().toString());
        params.put("startTime",startTimeValue);
        params.put("endTime",endTimeValue);
        // Reminder channels are joined as a comma string. The message box adds "1,2", email adds
        // ",3" and phone adds ",4". For example, message plus phone gives "1,2,4", and email alone
        // gives ",3".
        String tempRemind="";
        if(cbMsg.isChecked()){
            tempRemind="1"+",2";
        }if(cbEmail.isChecked()){
            tempRemind+=",3";
        }if(cbPhone.isChecked()){
            tempRemind+=",4";
        }
      
        params.put("remindType",tempRemind);

        // Attachments are sent as a JSON array of {path, name} objects, and path holds each file's
        // fileUrl.
        JsonArray array=new JsonArray();
        for(int i=0;i<zipFiles.size();i++){
            AnnexFile zip=zipFiles.get(i);
            JsonObject data=new JsonObject();
            data.addProperty("path",zip.getFileUrl());
            data.addProperty("name",zip.getFileName());
            array.add(data);
        }
        params.put("annexList",array);

        // Gson writes the map, including the JsonArray element, as one JSON object string for
        // presenter.saveTask.
        String json=new Gson().toJson(params);
        return  json;
    }

    /**
     * 填充从保存的界面
     */
    private void restoreFromSaved(){
        // Reads the snapshot returned by ManagerTaskSaveEnity.getEnity; the supervisor label and
        // superviseId come from its duty name and duty id.
        ManagerTaskSaveEnity enity=ManagerTaskSaveEnity.getEnity();
        taskId=enity.getId();
        title.setText(enity.getName());
        supervise.setText(enity.getDutyName());
        superviseId=enity.getDutyId();
        taskTag=enity.getTag();

        content.setText(enity.getDescription());
        startTimeValue=enity.getStartTime();
        endTimeValue=enity.getEndTime();
        startTime.setText(startTimeValue);
        endTime.setText(endTimeValue);
        priority=enity.getPriority();
        // Checking a button triggers the group listener, so priority ends up as that button's tag
        // value.
        if(1==priority){
            rbNormal.setChecked(true);
        }else if(2==priority){
            rbImportant.setChecked(true);
        }else if(3==priority){
            rbUrgent.setChecked(true);
        }
        remindTypes=enity.getRemindType();
        // Plain substring tests on the stored comma string: "2" ticks message, "3" ticks email and
        // "4" ticks phone.
        if(remindTypes.contains("2")){
            cbMsg.setChecked(true);
        }
        if(remindTypes.contains("3")){
            cbEmail.setChecked(true);
        }
        if(remindTypes.contains("4")){
            cbPhone.setChecked(true);
        }

        if ("create".equals(fromSource)) {
            ll_team.setVisibility(View.GONE);

        } else if ("change".equals(fromSource))
        {
            ll_team.setVisibility(View.VISIBLE);
            if(enity.getTeamList()!=null){
                teamList=enity.getTeamList();
            }
            if(enity.getAssignedList()!=null){
                assignedList=enity.getAssignedList();
            }

        }if(ManagerChooseList.chooseList!=null&&ManagerChooseList.getChooseList().size()>0){
            if("team_work".equals(enity.getTag())){
                teamList.addAll(ManagerChooseList.getChooseList());
            }else if("assigned".equals(enity.getTag())){
                assignedList.addAll(ManagerChooseList.getChooseList());
            }
            // A first unit of type 0 is looked up as a department, and the presenter is asked for
            // its duty. Any other type is used directly as the main duty and its id becomes
            // dutyId.
            if (ManagerChooseList.getChooseList().get(0).getType()==0){
                String url= ApiConfig.BASE_URL+ApiPaths.DEPT_DUTY;
                HashMap<String,Object> params=new HashMap<>();
                params.put("deptId", ManagerChooseList.getChooseList().get(0).getId()) ;
                presenter.loadDeptDuty(url,params);
            }else {
                mainDuty.setText(ManagerChooseList.getChooseList().get(0).getName());
                dutyId=ManagerChooseList.getChooseList().get(0).getId();
            }

        }
        // Each non-empty list replaces its empty-state text, and bindMemberList removes duplicates
        // before binding.
        if(teamList!=null&&teamList.size()>0){
            noTeamWork.setVisibility(View.GONE);
            lvTeamWork.setVisibility(View.VISIBLE);
            bindMemberList(1,teamList);
        }
        if(assignedList!=null&&assignedList.size()>0){
            noAssigned.setVisibility(View.GONE);
            lvAssigned.setVisibility(View.VISIBLE);
            bindMemberList(2,assignedList);
        }

        //附件zip
        for(int i=0;i<enity.getAnnexList().size();i++){
            // Stored attachments are maps with "name" and "path" keys, which become the file name
            // and URL. fileType is left unset.
            HashMap<String,Object> zip=(HashMap) enity.getAnnexList().get(i);
            AnnexFile file = new AnnexFile();
            file.setFileName((String) zip.get("name"));
            file.setFileUrl((String) zip.get("path"));

            zipFiles.add(file);
        }
        refreshZipList();

    }

    /**
     * 每次改变 附件列表同步刷新
     */
    private void refreshZipList() {
        // Called after every change to zipFiles. The button label changes and the list shows only
        // while at least one file exists.
        if(zipFiles.size()>0){
            zipTip.setText("再次添加文件");
            lvZip.setVisibility(View.VISIBLE);
            lvZip.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return zipFiles.size();
                }

                @Override
                public Object getItem(int i) {
                    return zipFiles.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    // A new row is inflated on every call and the recycled view is ignored. Each
                    // row's listeners capture its own AnnexFile.
                    View convertView = LayoutInflater.from(TaskServeActivity.this).inflate(R.layout.item_manager_zip, null);
                    TextView name= (TextView) convertView.findViewById(R.id.name);
                    ImageView delete= (ImageView) convertView.findViewById(R.id.delete);

                    AnnexFile zipSure=zipFiles.get(i);
                    name.setText(zipSure.getFileName());
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removing the file and calling this method again installs a new
                            // adapter, so the list and its height follow the change.
                            zipFiles.remove(zipSure);
                            refreshZipList();
                        }
                    });
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a row asks the presenter for a preview of that file's stored
                            // URL, passed as the "doc" parameter.
                            String url= ApiConfig.BASE_URL+ApiPaths.DOC_PREVIEW;
                            HashMap<String,Object> params=new HashMap<>();
                            params.put("doc",zipSure.getFileUrl());
                            presenter.loadDocPreview(url,params);
                        }
                    });
                    return convertView;
                }
            });

            // The list height is recomputed from its rows after each new adapter.
            ToolsUtils.setListViewHeightBasedOnChildren(lvZip);
        }else {
            zipTip.setText("未选择任何文件");
            lvZip.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ll_back, R.id.supervise, R.id.start_time, R.id.end_time,  R.id.zip_choose, R.id.save})
    public void onViewClicked(View view) {
        Bundle bundle ;
        bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_back:
                // Clearing the shared choose list means units picked in this session are not
                // reused by the next screen that reads it.
                ManagerChooseList.setChooseList(null);
                finish();
                break;


            case R.id.start_time:
                showTimePicker("start");
                break;
            case R.id.end_time:
                showTimePicker("end");
                break;

            case R.id.zip_choose:
                filefolder();
                break;

            case R.id.save:
                submitTask();
                break;
        }
    }

    private void submitTask() {
        String url= ApiConfig.BASE_URL+ApiPaths.TASK_SAVE;
        String json=buildSubmitParams();
        // A null result from buildSubmitParams counts as empty here, so nothing is sent when
        // validation fails.
        if(!TextUtils.isEmpty(json)){

            presenter.saveTask(url,json);
        }


    }

    /**
     * 选择文件
     */
    private void filefolder() {
        // Accepts any MIME type; onActivityResult checks the extension later.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1);
    }

    /**
     * Swaps the local path for the server key, adds the pending file and rebuilds the list. This
     * relies on pendingFile still being the file whose upload just finished.
     */
    public void onFileUploaded(String objectKey) {
        pendingFile.setFileUrl(objectKey);
        zipFiles.add(pendingFile);
        lvZip.setVisibility(View.VISIBLE);
        refreshZipList();
    }

    public void onTaskSaved(int id) {

        // In create mode, the new task's id is written onto the first chosen unit, so the shared
        // choose list must still hold at least one entry.
        if ("create".equals(fromSource)) {
            ManagerChooseList.getChooseList().get(0).setTaskId(id);
        }

        showTip("");
        finish();
    }

    @Override
    public void onBackPressed() {
        // The shared choose list is cleared after the default back handling, the same as with the
        // title bar's back button.
        super.onBackPressed();
        ManagerChooseList.setChooseList(null);
        finish();
    }

    /**
     * 填充信息 从详情界面
     * @param data
     */
    public void fillFromDetail(ManagerDetailEnity.DataBean data) {
        // Copies the detail's ids and times into the fields that buildSubmitParams reads, so a
        // save without edits sends the loaded values back.
        taskId=data.getId();
        superviseId=data.getSuperviseId();
        dutyId=data.getDutyId();
        startTimeValue=data.getStartTime();
        endTimeValue=data.getEndTime();

        title.setText(data.getName());
        supervise.setText(data.getSuperviseName());
        content.setText(data.getDescription());
        startTime.setText(startTimeValue);
        endTime.setText(endTimeValue);
        priority=data.getPriority();
        if(1==priority){
            rbNormal.setChecked(true);
        }else if(2==priority){
            rbImportant.setChecked(true);
        }else if(3==priority){
            rbUrgent.setChecked(true);
        }
        remindTypes=data.getRemindType();
        if(remindTypes.contains("2")){
            cbMsg.setChecked(true);
        }
        if(remindTypes.contains("3")){
            cbEmail.setChecked(true);
        }
        if(remindTypes.contains("4")){
            cbPhone.setChecked(true);
        }


        // In edit mode the main duty label comes straight from the detail, and dutyId is set
        // above.
        mainDuty.setText(data.getDutyName());

        if ("create".equals(fromSource)) {
            ll_team.setVisibility(View.GONE);

        } else if ("change".equals(fromSource))
        {
            ll_team.setVisibility(View.VISIBLE);
            if(data.getTeamList()!=null){
                // Each team entry is copied field by field into a ManagerUnitBean, so both lists
                // hold one type for the adapter. Assigned entries come from getAssignList.
                for(ManagerDetailEnity.DataBean.TeamListBean team:data.getTeamList()){
                    ManagerUnitBean bean= new ManagerUnitBean();
                    bean.setTaskId(team.getTaskId());
                    bean.setDeptName(team.getDeptName());
                    bean.setType(team.getType());
                    bean.setName(team.getName());
                    bean.setId(team.getId());
                    bean.setChecked(team.getChecked());
                    bean.setNext(team.getNext());
                    bean.setPosition(team.getPosition());
                    bean.setPositionName(team.getPositionName());
                    teamList.add(bean);
                }
            }
            if(data.getAssignList()!=null){
                for(ManagerDetailEnity.DataBean.TeamListBean assign:data.getAssignList()){
                    ManagerUnitBean bean= new ManagerUnitBean();
                    bean.setTaskId(assign.getTaskId());
                    bean.setDeptName(assign.getDeptName());
                    bean.setType(assign.getType());
                    bean.setName(assign.getName());
                    bean.setId(assign.getId());
                    bean.setChecked(assign.getChecked());
                    bean.setNext(assign.getNext());
                    bean.setPosition(assign.getPosition());
                    bean.setPositionName(assign.getPositionName());
                    assignedList.add(bean);
                }
            }
        }
        // Only non-empty lists are bound. An empty list keeps its empty-state text.
        if(teamList!=null&&teamList.size()>0){
            noTeamWork.setVisibility(View.GONE);
            lvTeamWork.setVisibility(View.VISIBLE);
            bindMemberList(1,teamList);
        }
        if(assignedList!=null&&assignedList.size()>0){
            noAssigned.setVisibility(View.GONE);
            lvAssigned.setVisibility(View.VISIBLE);
            bindMemberList(2,assignedList);
        }

        //附件zip
        for(ManagerDetailEnity.DataBean.AnnexListBean zip:data.getAnnexList()){
            AnnexFile file = new AnnexFile();
            file.setFileName(zip.getName());
            file.setFileUrl(zip.getPath());
            zipFiles.add(file);

        }
        refreshZipList();

    }

    public void openZipWeb(String path) {

        // Opens ZipWebActivity with the given path as "url" and the tag "manager".
        Bundle  bundle = new Bundle();;
        bundle.putString("url", path);
        bundle.putString("tag", "manager");
        openActivity(ZipWebActivity.class,bundle);
    }
    /**团队成员*/
    class TeamListAdapter extends BaseAdapter{
        /**
         * The adapter keeps the list reference it is given, so removals in the delete handler
         * change the activity's own list.
         */
        List<ManagerUnitBean> list;
        /**
         * listType decides which activity list and ListView a delete acts on.
         */
        int listType;//1 团队人员    2 被指派人员
        public TeamListAdapter(List<ManagerUnitBean> list,int listType){
            this.list=list;
            this.listType=listType;

        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through a ViewHolder stored in the view tag. The delete listener
            // is reset on every bind so it always targets the current unit.
            ViewHolder holder=null;
            if(view==null){
                holder=new ViewHolder();
                view= LayoutInflater.from(TaskServeActivity.this).inflate(R.layout.item_mamnger_detail_team,null);
                holder.nameView= (TextView) view.findViewById(R.id.name);
                holder.deleteView= (ImageView) view.findViewById(R.id.delete);
                view.setTag(holder);
            }else {
                holder= (ViewHolder) view.getTag();
            }

            ManagerUnitBean unit=list.get(i);
            holder.nameView.setText(unit.getName()+"");
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each delete removes the unit and installs a new adapter over the same list,
                    // then recomputes the list height.
                    if(1==listType){
                        outerActivity().teamList.remove(unit);
                        outerActivity().lvTeamWork.setAdapter(new TeamListAdapter( outerActivity().teamList,listType));
                        ToolsUtils.setListViewHeightBasedOnChildren(lvTeamWork);
                    }else {

                        outerActivity().assignedList.remove(unit);
                        outerActivity().lvAssigned.setAdapter(new TeamListAdapter( outerActivity().assignedList,listType));
                        ToolsUtils.setListViewHeightBasedOnChildren(lvAssigned);
                    }

                }
            });

            return view;
        }
        class ViewHolder{
            TextView nameView;
            ImageView deleteView;
        }
        /**
         * Gives the nested listener a clear reference to the enclosing activity's fields.
         */
        private TaskServeActivity outerActivity(){
            return TaskServeActivity.this;
        }
    }



    private void bindMemberList(int type, List<ManagerUnitBean> list) {
        // Removes duplicates, keeping the first copy, by ManagerUnitBean equality through
        // contains. For example, [A, B, A] becomes [A, B].
        List<ManagerUnitBean> rightList=new ArrayList<>(list.size());
        for(ManagerUnitBean unit:list){
            if(!rightList.contains(unit)){

                rightList.add(unit);
            }
        }
        // The given list is cleared and refilled in place, so the caller's reference sees the
        // deduplicated contents before the field is pointed at it.
        list.clear();
        list.addAll(rightList);
        if(1==type){
            teamList=list;
            lvTeamWork.setAdapter(new TeamListAdapter(teamList, type));
            ToolsUtils.setListViewHeightBasedOnChildren(lvTeamWork);
        }else {
            assignedList=list;
            lvAssigned.setAdapter(new TeamListAdapter(assignedList, type));
            ToolsUtils.setListViewHeightBasedOnChildren(lvAssigned);
        }


    }

    public void setMainDuty(ManagerUnitBean unit) {
        // Sets the main duty label and the dutyId that buildSubmitParams sends as both "joinId"
        // and "dutyId".
        mainDuty.setText(unit.getName());
        dutyId=unit.getId();
    }
    private void uploadFile(String path, String fileName, String fileExtension) {




        // The file actually uploaded is the one at the path that FileUtils.convertFile returns,
        // not necessarily the picked path.
        String aliyunPath=FileUtils.convertFile(path,new File(path));

        File dstFile =new File(aliyunPath);

        // 创建要上传的资源的引用
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), dstFile);
        //MultipartBody.Part is used to send also the actual filename
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("files", dstFile.getName(), requestFile);


        // The category defaults to 3 and becomes 1 for jpg, jpeg or png, or 2 for doc. For
        // example, "png" gives 1 and "pdf" stays 3.
        int fileType=3;

        if(!TextUtils.isEmpty(fileExtension)){
            if ("jpg".equals(fileExtension)
                    || "jpeg".equals(fileExtension)
                    || "png".equals(fileExtension)
                    ) {//图片
                fileType=1;
            }else
            if ("doc".equals(fileExtension)
                    || "".equals(fileExtension)
                    || "".equals(fileExtension)
                    || "".equals(fileExtension)
                    ) {//文档
                fileType=2;
            }
        }
        HashMap<String,Object> params= new HashMap<>();
        params.put("type", fileType);
        params.put("name", fileName);

        // The category and name travel in the query string, and the file goes as the multipart
        // body.
        String url= ApiConfig.BASE_URL+ApiPaths.FILE_UPLOAD+"?type="+fileType+"&name="+fileName;
        presenter.uploadFile(url,body);
    }


}
