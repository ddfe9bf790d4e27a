/*
 * Builds a work diary made of several entries, each tied to a title that is either typed in
 * (self-built, with negative ids counting down from -1) or picked from a belong list fetched
 * through ManagerDiaryPresenter. All titles sit in titles, which is cut into pages of three
 * DiaryTitleFragment views in a ViewPager, while one shared form (details, people, times, status,
 * progress, problem, method) edits only the entry whose id is currentId. Moving between entries
 * first writes the form back into diaryList and diaryById, which hold the same entry objects, and
 * then fills the form from the target entry. Leaders and related people come back from
 * ManagerChooseActivity through the static ManagerChooseList and are read in onResume. Tapping
 * complete saves the form into the current entry, validates everything in buildSubmitJson and
 * hands the Gson JSON to the presenter.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.adapter.FunctionViewPagerAdapter;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.BelongEnity;
import com.dorderel.wuhaienterprise.enity.DiaryCreatEnity;
import com.dorderel.wuhaienterprise.enity.DiaryTitleEnity;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDataEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.InputRangeFilter;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerDiaryPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.ConstraintHeightListView;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.NoScrollViewPager;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class DiaryCreateActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.sb_diary)
    SimpleButton sbDiary;
    @BindView(R.id.sb_plan)
    SimpleButton sbPlan;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.lv_self_build)
    MyListView lvSelfBuild;
    @BindView(R.id.has)
    ImageView has;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title_pager)
    NoScrollViewPager titlePager;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.bar)
    SeekBar bar;
    @BindView(R.id.progrsee)
    EditText progrsee;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.rb_stop)
    RadioButton rbStop;
    @BindView(R.id.rb_ing)
    RadioButton rbIng;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.method)
    EditText method;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.sb_leader)
    SimpleButton sbLeader;
    @BindView(R.id.gv_leader)
    GridView gvLeader;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.complete)
    SimpleButton complete;
    @BindView(R.id.lv_plan)
    MyListView lvPlan;
    @Inject
    com.dl7.recycler.adapter.BaseQuickAdapter adapter;
    /**
     * Created in initViews; used to request the belong list for plan titles and to submit the
     * finished diary.
     */
    ManagerDiaryPresenter presenter;
    FunctionViewPagerAdapter pagerAdapter;
    /**
     * Ordered titles of all entries, self-built and plan alike; the pager pages and the page
     * arithmetic in TitleTextWatcher both follow this order.
     */
    ArrayList<DiaryTitleEnity> titles = new ArrayList<>();
    /**
     * Index of the pager page on screen, kept in step by onPageSelected and set to the last page
     * whenever the pages are rebuilt.
     */
    int currentPage = 0;
    /**
     * Entries in the order they are submitted as details; replacements remove and re-insert at the
     * same index so the order survives edits.
     */
    ArrayList<ManagerDiaryDataEnity> diaryList = new ArrayList<>();
    /**
     * Id of the entry the form showed before the latest change; -1 at start equals the first
     * temporary title id, which is how updateDiaryEntry recognises the very first entry.
     */
    int lastId = -1;
    /**
     * Id of the entry the form is editing now; each save of the form writes into this id's entry.
     */
    int currentId = -1;

    /**
     * An empty string means no time picked. Submission rejects any titled entry whose start or
     * end is still empty.
     */
    String startTimeStr = "";
    /**
     * Set from the picker in yyyy-MM-dd HH:mm form like startTimeStr; the end picker opens only
     * once a start exists.
     */
    String endTimeStr = "";
    /**
     * Status of the current entry: 0 to 3 map to rbOne, rbIng, rbStop and rbDone in fillForm, and
     * the radio listener reads it back from the checked button's tag.
     */
    int finishType = 0;
    /**
     * Progress 0 to 100, updated only by the progress text watcher; seek bar moves reach it
     * through the text they write.
     */
    int finishSpeed;
    /**
     * Rows shown in lvSelfBuild; the delete button refuses to remove the last row, so at least one
     * self-built title stays.
     */
    ArrayList<DiaryTitleEnity> selfBuildTitles = new ArrayList<>();
    /**
     * Plan titles chosen in the belong dialog; its checkboxes edit this list directly and the
     * cancel button restores the copy taken when the dialog opened.
     */
    ArrayList<DiaryTitleEnity> planTitles = new ArrayList<>();
    /**
     * Index from entry id to the same entry objects held in diaryList; each add, replace and
     * removal updates both.
     */
    HashMap<Integer, ManagerDiaryDataEnity> diaryById = new HashMap<>();
    /**
     * Which picker was opened last, "sb_leader" or "person", or empty when none; onResume acts
     * only while it is set and then clears it.
     */
    String pendingTarget = "";
    /**
     * Leaders picked so far across picker visits; refreshLeaders removes duplicates and rebuilds
     * leaderId from it.
     */
    List<ManagerUnitBean> chosenLeaders = new ArrayList<>();
    /**
     * People picked for the current entry; fillForm rebuilds it from employeesByEntry when entries
     * are switched.
     */
    List<ManagerUnitBean> chosenEmployees = new ArrayList<>();
    /**
     * Picked people per entry id, so switching back to an entry restores the picks themselves and
     * not only their joined text.
     */
    HashMap<Integer, List<ManagerUnitBean>> employeesByEntry = new HashMap<>();
    /**
     * Comma-joined ids of the current entry's people, copied into the entry as workEmp.
     */
    String workEmpIds;
    /**
     * Names of the current entry's people joined by two spaces, shown in person and copied as
     * workEmpStr.
     */
    String workEmpNames;
    /**
     * Comma-joined leader ids; submission is refused while it is empty.
     */
    String leaderId;
    SelfBuildAdapter selfBuildAdapter;
    /**
     * Title that the next self-built add or remove applies to; refreshDiaryItems adds or removes
     * exactly this object in titles.
     */
    DiaryTitleEnity currentTitle;
    /**
     * Source of self-built ids: -1 for the seeded row, then -2, -3 and so on; buildSubmitJson
     * sends any negative id as taskId 0.
     */
    int tempId = -1;
    /**
     * Id of the self-built title just deleted, read by updateDiaryEntry to drop its entry.
     */
    int removedId;
    /**
     * Latest text typed in a self-built title field; adding another row needs it non-empty and the
     * add clears it, so each new row needs fresh typing.
     */
    String titleInput;
    /**
     * Id of the plan title just deleted, read by updateDiaryEntry to drop its entry.
     */
    int deletedTitleId;

    /**
     * 刷新整个日志项目bean类
     *
     * @param tag     区分是自建还是计划
     * @param command 区分是添加还是删除
     */
    private void refreshDiaryItems(int tag, int command) {
        // For self-built changes the caller has already added or removed currentTitle in
        // selfBuildTitles, and this mirrors the change in titles.
        if (tag == 1) {//自建
            if (command == 1) {//添加
                titles.add(currentTitle);
            } else {
                titles.remove(currentTitle);
            }

        } else {//计划

            // Plan titles are only added here; a plan delete has already taken its title out of
            // titles in PlanAdapter, so command 2 changes nothing in this loop.
            for (DiaryTitleEnity planTitle : planTitles) {
                if (command == 1) {//添加
                    if (!titles.contains(planTitle)) {
                        titles.add(planTitle);
                    }
                }

            }
        }
        // The newest title becomes current and the previous current is passed on so
        // updateDiaryEntry can save it; titles is not empty here because the last self-built row
        // is never deleted. Example: from the seed -1, adding -2 gives lastId -1 and currentId -2.
        lastId = currentId;
        currentId = titles.get(titles.size() - 1).getId();
        updateDiaryEntry(lastId, currentId, tag, command);

        //重新设置viewpager的fragment
        List<List<DiaryTitleEnity>> list = ListUtils.splitList(titles, 3);
        // Each chunk of titles becomes one page; TitleTextWatcher finds a title's page as its
        // index divided by three, so this chunk size and that divisor must match.
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<DiaryTitleEnity> diaryTitleEnities = list.get(i);

            // Copies the chunk into an ArrayList, the type DiaryTitleFragment.newInstance takes.
            ArrayList<DiaryTitleEnity> titleEnities = new ArrayList<>();
            for (int j = 0; j < diaryTitleEnities.size(); j++) {
                DiaryTitleEnity titleEnity = diaryTitleEnities.get(j);
                titleEnities.add(titleEnity);
            }
            fragmentList.add(DiaryTitleFragment.newInstance(titleEnities, true, "create"));

        }
        // Rebuilding the pages jumps to the last page, where the newest title is.
        setPagerFragments(fragmentList);
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("工作日志创建");
        presenter = new ManagerDiaryPresenter(this);
        // The checked button's tag must hold an integer string, since it is parsed straight into
        // finishType.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = findViewById(radioGroup.getCheckedRadioButtonId());
                finishType = Integer.valueOf(rb.getTag().toString());
            }
        });
        // Restricts typed progress to 0 to 100, so the parse below stays in the seek bar's range.
        progrsee.setFilters(new InputFilter[]{new InputRangeFilter(0, 100)});
        progrsee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field writes "0" back, which keeps the text non-empty for the
                // Integer.valueOf calls in complete and updateDiaryEntry; that setText runs this
                // watcher again with "0", setting finishSpeed to 0.
                if (!TextUtils.isEmpty(s)) {
                    finishSpeed = Integer.valueOf(s.toString());
                    bar.setProgress(finishSpeed);
                } else {
                    bar.setProgress(0);
                    progrsee.setText("0");
                    // Moves the cursor to the end so further typing appends.
                    progrsee.setSelection(progrsee.getText().length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors bar moves into the text; the text watcher then updates finishSpeed and sets the
        // bar to the same value.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progrsee.setText(i + "");
                progrsee.setSelection(progrsee.getText().length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Default diary name is today's date in the given pattern followed by the words for work
        // diary.
        name.setText(DateUtil.getNow("yyyy年MM月dd日") + "工作日志");
        // Seeds the first self-built row with id -1; since lastId and currentId are also -1,
        // refreshDiaryItems passes equal ids and updateDiaryEntry creates a blank first entry.
        currentTitle = new DiaryTitleEnity(tempId, "");
        selfBuildTitles.add(currentTitle);
        refreshSelfBuild(1);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_diary_create;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks come back through the static ManagerChooseList; nothing happens unless a picker
        // was opened from here and returned at least one item, and in that case pendingTarget
        // stays set.
        if (("sb_leader".equals(pendingTarget) || "person".equals(pendingTarget)) && ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size() > 0) {
            if ("sb_leader".equals(pendingTarget)) {//提交领导
                // New leaders are appended to earlier picks; refreshLeaders removes the
                // duplicates.
                chosenLeaders.addAll(ManagerChooseList.getChooseList());

                refreshLeaders(chosenLeaders);
                // Clearing the shared list keeps the same picks from being applied again on a
                // later resume.
                ManagerChooseList.setChooseList(null);    //置空列表
                pendingTarget = "";
            } else {//相关人员

                // New people are merged into the current entry's list and a copy is stored under
                // currentId, so later changes to chosenEmployees leave the stored list alone.
                chosenEmployees.addAll(ManagerChooseList.getChooseList());
                chosenEmployees = ListUtils.removeDuplicates(chosenEmployees);
                employeesByEntry.put(currentId, new ArrayList<>(chosenEmployees));

                // Rebuilt from the whole list each time; e.g. people (5, A) and (8, B) give
                // workEmpIds "5,8" and workEmpNames "A  B".
                workEmpIds = "";
                workEmpNames = "";
                if (chosenEmployees.size() > 0) {
                    for (int i = 0; i < chosenEmployees.size(); i++) {
                        int id = chosenEmployees.get(i).getId();
                        String name = chosenEmployees.get(i).getName();
                        workEmpIds += "".equals(workEmpIds) ? id + "" : "," + id;
                        workEmpNames += "".equals(workEmpNames) ? name : "  " + name;
                    }
                    person.setText(workEmpNames);
                    ivPerson.setBackgroundResource(R.mipmap.glts_btn_bianji);
                } else {
                    person.setText("");
                    person.setHint("请选择");
                    ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);

                }

                ManagerChooseList.setChooseList(null);    //置空列表
                pendingTarget = "";
            }
        }
    }


    @OnClick({R.id.ll_back, R.id.sb_diary, R.id.sb_plan, R.id.left, R.id.right, R.id.start_time, R.id.end_time, R.id.sb_leader, R.id.person, R.id.complete})
    public void onViewClicked(View view) {
        // Ignores taps that come too soon after the previous one, as judged by
        // AndroidApplication.isFastClick.
        if (AndroidApplication.isFastClick()) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.sb_diary://新增更多自建
                // A new row is allowed only after text has been typed into a self-built title
                // since the last add.
                if (TextUtils.isEmpty(titleInput)) {
                    showTip("slkdjkals");

                } else {
                    // Each new row takes the next lower id, so self-built ids never repeat.
                    tempId--;

                    currentTitle = new DiaryTitleEnity(tempId, "");
                    selfBuildTitles.add(currentTitle);
                    refreshSelfBuild(1);
                    titleInput = "";
                }

                break;
            case R.id.sb_plan://新增更多计划
                // Requests the belong list with no extra parameters.
                String loce = ApiConfig.BASE_URL + ApiPaths.BELONG_LIST;
                HashMap<String, Object> params = new HashMap<>();
                presenter.getBelongList(loce, params);
                break;
            case R.id.left://左翻页
                // Saves the form into the entry selected on this page and loads the first title of
                // the previous page; the left arrow is invisible on page 0 and invisible views get
                // no clicks, so currentPage - 1 is a real page here.
                lastId = ((DiaryTitleFragment) pagerAdapter.getItem(currentPage)).getSelectedId();
                DiaryTitleFragment fragmentLeft = (DiaryTitleFragment) pagerAdapter.getItem(currentPage - 1);
                currentId = fragmentLeft.getFirstId();
                switchCurrentDiary(lastId, currentId);
                //更新当前页面列表中选中的id
                titlePager.setOffscreenPageLimit(0);
                // Changing the page runs onPageSelected, which selects position 0 and resets
                // lastId; selectPosition(1) is applied to the new page afterwards.
                titlePager.setCurrentItem((int) (currentPage - 1));
                fragmentLeft.selectPosition(1);
                break;
            case R.id.right://右翻页
                // Same as the left arrow but toward the next page; the right arrow is invisible on
                // the last page.
                lastId = ((DiaryTitleFragment) pagerAdapter.getItem(currentPage)).getSelectedId();
                DiaryTitleFragment fragmenRight = (DiaryTitleFragment) pagerAdapter.getItem(currentPage + 1);
                currentId = fragmenRight.getFirstId();
                switchCurrentDiary(lastId, currentId);

                //更新当前页面列表中选中的id
                titlePager.setOffscreenPageLimit(0);
                titlePager.setCurrentItem((int) (currentPage + 1));
                fragmenRight.selectPosition(1);
                break;
            case R.id.start_time://开始时间
                showTimePicker("start");
                break;
            case R.id.end_time://结束时间
                // The end time is checked against startTimeStr, so it can be picked only after a
                // start time exists.
                if (TextUtils.isEmpty(startTimeStr)) {
                    showTip("请先选择开始时间");
                } else {
                    showTimePicker("end");
                }

                break;
            case R.id.sb_leader://提交领导
                // Records which list the picker result belongs to, for onResume; the person case
                // below differs only in its "from" value.
                pendingTarget = "sb_leader";
                bundle.putString("from", "diary_leader");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 1);
                bundle.putInt("chooseType", 0);
                bundle.putBoolean("single", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.person://相关人员
                pendingTarget = "person";
                bundle.putString("from", "diary_person");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 1);
                bundle.putInt("chooseType", 0);
                bundle.putBoolean("single", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.complete://完成
                // The form is saved as a fresh entry for currentId that replaces the stored one,
                // so the submission includes unsaved edits to the current entry.
                ManagerDiaryDataEnity managerDiaryDataEnity = new ManagerDiaryDataEnity();
                managerDiaryDataEnity.setId(currentId);
                String s3 = currentId + "   " + diaryById.get(currentId).toString();
                managerDiaryDataEnity.setTaskId(currentId);
                // The name comes from titles, not from the stored entry, so renames typed in the
                // self-built list are included.
                for (DiaryTitleEnity title : titles) {
                    if (currentId == title.getId()) {
                        managerDiaryDataEnity.setTaskName(title.getTitle());
                    }
                }
                // Only the current entry must have a title here; other untitled entries are
                // dropped later in buildSubmitJson.
                if (TextUtils.isEmpty(managerDiaryDataEnity.getTaskName())) {
                    showTip("请输入当前日志的日志标题");
                    return;
                }
                managerDiaryDataEnity.setWorkDetails(content.getText().toString());
                managerDiaryDataEnity.setWorkEmpStr(workEmpNames);
                managerDiaryDataEnity.setWorkEmp(workEmpIds);

                managerDiaryDataEnity.setStartTime(startTimeStr);
                managerDiaryDataEnity.setEndTime(endTimeStr);
                managerDiaryDataEnity.setFinishType(finishType);
                // progrsee is never empty because its watcher writes "0" when cleared.
                managerDiaryDataEnity.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
                managerDiaryDataEnity.setQuestion(problem.getText().toString());
                managerDiaryDataEnity.setSolution(method.getText().toString());

                //替换数组中日志元素
                int index = diaryList.indexOf(diaryById.get(currentId));
                // Same-index replacement; e.g. with entries -1 and -2 and currentId -2, index is
                // 1, removal leaves [-1] and the new entry goes back to index 1, while an emptied
                // list takes it at index 0. currentId must have an entry, or indexOf gives -1.
                diaryList.remove(diaryById.get(currentId));
                diaryById.remove(currentId);
                if (diaryList.size() > 0) {
                    diaryList.add(index, managerDiaryDataEnity);
                } else {
                    diaryList.add(0, managerDiaryDataEnity);
                }

                diaryById.put(currentId, managerDiaryDataEnity);

                String load = ApiConfig.BASE_URL + ApiPaths.DIARY_CREATE;
                // A null result means a check failed and a tip was shown; the saved form stays in
                // the entries, so a second tap submits the same data.
                String stringList = buildSubmitJson();
                if (!TextUtils.isEmpty(stringList)) {
                    presenter.submitDiary(load, stringList);
                }
                break;
        }
    }

    /**
     * 校验表单并生成提交的json，校验不通过时返回null
     */
    private String buildSubmitJson() {
        // Checks run in order and stop at the first failure with a tip: diary name, at least one
        // entry, a leader, then start and end time of each titled entry.
        if (TextUtils.isEmpty(name.getText().toString())) {
            showTip("请输入日志名称");
            return null;
        }
        if (diaryList.size() == 0) {
            showTip("至少创建一条日志");
            return null;
        }
        if (TextUtils.isEmpty(leaderId)) {
            showTip("请选择提交领导");
            return null;
        }
        DiaryCreatEnity creatEnity = new DiaryCreatEnity();
        creatEnity.setLogName(name.getText().toString());
        creatEnity.setRemarks(remark.getText().toString());
        creatEnity.setLeaderId(leaderId);
        Iterator<ManagerDiaryDataEnity> it = diaryList.iterator();
        while (it.hasNext()) {
            ManagerDiaryDataEnity entity = it.next();
            // Untitled entries skip the time checks because they are dropped below.
            if (!TextUtils.isEmpty(entity.getTaskName()) && TextUtils.isEmpty(entity.getStartTime())) {
                showTip("请选择【" + entity.getTaskName() + "】中的开始时间");
                return null;
            }
            if (!TextUtils.isEmpty(entity.getTaskName()) && TextUtils.isEmpty(entity.getEndTime())) {
                showTip("请选择【" + entity.getTaskName() + "】中的结束时间");
                return null;
            }
            // Self-built entries carry negative ids and go out as taskId 0; this changes the
            // stored entry even if a later check in the loop fails, though switchCurrentDiary and
            // updateDiaryEntry set taskId back to the id when they rebuild an entry.
            if (entity.getTaskId() < 0) {
                entity.setTaskId(0);
            }
        }
        // Untitled entries are dropped only once every check has passed, so a refused submission
        // keeps their titles and entries together.
        it = diaryList.iterator();
        while (it.hasNext()) {
            ManagerDiaryDataEnity entity = it.next();
            //没有标题的日志不提交
            if (TextUtils.isEmpty(entity.getTaskName())) {
                // Removes the entry from both collections so they stay in step; its title stays in
                // titles.
                it.remove();
                diaryById.remove(entity.getId());
            }
        }
        // Reached when every entry was untitled.
        if (diaryList.size() == 0) {
            showTip("请至少增加一条日志");
            return null;
        }
        creatEnity.setDetails(diaryList);
        // Serialises the whole diary with diaryList as details; Gson uses the field names of
        // DiaryCreatEnity as JSON keys.
        return new com.google.gson.Gson().toJson(creatEnity);
    }


    /**
     * 重置表单
     */
    public void resetForm() {
        // Blanks the per-entry form so a newly created entry starts empty; leaders, titles and
        // stored entries are left as they are.
        chosenEmployees.clear();
        finishType = 0;
        finishSpeed = 0;
        workEmpIds = "";
        workEmpNames = "";
        startTimeStr = "";
        endTimeStr = "";
        content.setText("");
        person.setText("");
        person.setText("");

        person.setHint("请选择");
        ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);

        // Shows the now empty times.
        startTime.setText(startTimeStr);
        endTime.setText(endTimeStr);
        bar.setProgress(0);
        // Writing "0" also runs the progress watcher, which puts the bar at 0.
        progrsee.setText("0");
        problem.setText("");
        method.setText("");
        // Checking rbOne runs the radio listener, which sets finishType from that button's tag.
        rbOne.setChecked(true);
    }

    /**
     * 回传结果并关闭页面
     */
    public void finishWithResult() {
        // Returns result code 1 to the starting activity before closing.
        setResult(1);
        finish();
    }

    /**
     * @param beans 所属列表
     */
    private void updatePlanList(ArrayList<DiaryTitleEnity> beans, int tag) {

        // Removes later items that share an id with an earlier one, walking from the end so
        // indexes still to be visited stay valid. With no plans the list is hidden, but
        // refreshDiaryItems still runs so the entries follow the removal.
        if (beans.size() > 0) {
            //去除重复的计划
            for (int i = 0; i < beans.size() - 1; i++) {
                int id = beans.get(i).getId();
                for (int k = beans.size() - 1; k > i; k--) {
                    if (id == beans.get(k).getId()) {
                        beans.remove(beans.get(k));
                    }
                }
            }
            // The deduplicated list becomes planTitles; from the dialog and from PlanAdapter the
            // argument is planTitles itself.
            this.planTitles = beans;
            lvPlan.setVisibility(View.VISIBLE);
            lvPlan.setAdapter(new PlanAdapter(planTitles));
        } else {
            lvPlan.setVisibility(View.GONE);
        }

        // tag is forwarded as the command: 1 when the dialog confirms, 2 when a plan row is
        // deleted.
        refreshDiaryItems(2, tag);
    }

    /**
     * 填充表单
     */
    public void fillForm(ManagerDiaryDataEnity mdde) {

        // Restores the entry's picked people only when it has people ids and a stored list;
        // otherwise picking starts from none.
        chosenEmployees = new ArrayList<>();
        if (!TextUtils.isEmpty(mdde.getWorkEmp()) && employeesByEntry.containsKey(mdde.getId())) {
            chosenEmployees.addAll(employeesByEntry.get(mdde.getId()));
        }
        // Joined ids and names are taken as stored, so a later save writes them back unchanged.
        this.workEmpIds = mdde.getWorkEmp();
        this.workEmpNames = mdde.getWorkEmpStr();

        this.finishType = mdde.getFinishType();
        this.finishSpeed = mdde.getFinishSpeed();
        content.setText(mdde.getWorkDetails());
        if (TextUtils.isEmpty(mdde.getWorkEmpStr())) {
            person.setText("");
            person.setHint("请选择");
            ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);
        } else {
            person.setText(mdde.getWorkEmpStr());
            ivPerson.setBackgroundResource(R.mipmap.glts_btn_bianji);
        }

        this.startTimeStr = mdde.getStartTime();
        this.endTimeStr = mdde.getEndTime();
        this.startTime.setText(startTimeStr);
        this.endTime.setText(endTimeStr);
        // Setting the bar runs its listener, which writes the same number into progrsee.
        bar.setProgress(finishSpeed);
        progrsee.setText(finishSpeed + "");
        problem.setText(mdde.getQuestion());
        method.setText(mdde.getSolution());

        // Other status values leave the radio group as it was.
        if (finishType == 0) {
            rbOne.setChecked(true);
        } else if (1 == finishType) {
            rbIng.setChecked(true);
        } else if (2 == finishType) {
            rbStop.setChecked(true);
        } else if (3 == finishType) {
            rbDone.setChecked(true);
        }


    }

    /**
     * 设置viewpager的fragment
     *
     * @param data createfragment的数据
     */
    private void setPagerFragments(List<Fragment> data) {
        //移除viewpager的子view
        titlePager.removeAllViews();
        // The adapter is created once; later rebuilds hand it the new fragments.
        if (pagerAdapter == null) {
            pagerAdapter = new FunctionViewPagerAdapter(getFragmentManager(), data);
            titlePager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(data);
        }

        titlePager.setOffscreenPageLimit(0);
        // Opens the last page, which holds the newest title.
        currentPage = data.size() - 1;
        titlePager.setCurrentItem(currentPage);
        //设置箭头的显示与隐藏
        if (currentPage == 0) {
            // A single page hides all arrows, and on the last of several pages only the left arrow
            // shows; later page changes are handled by onPageSelected.
            left.setVisibility(View.INVISIBLE);
            has.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else if (currentPage == pagerAdapter.getCount() - 1) {
            left.setVisibility(View.VISIBLE);
            has.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        }

        // Clears listeners from earlier rebuilds so each page change is handled once.
        titlePager.clearOnPageChangeListeners();
        titlePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                //设置箭头的显示状态
                if (position == 0) { //当前最左
                    left.setVisibility(View.INVISIBLE);
                    has.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                } else if (position == pagerAdapter.getCount() - 1) { //当前最右
                    left.setVisibility(View.VISIBLE);
                    has.setVisibility(View.INVISIBLE);
                    right.setVisibility(View.INVISIBLE);
                } else {
                    left.setVisibility(View.VISIBLE);
                    has.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                }
                // Each newly shown page selects its first title and that id becomes lastId, the
                // entry the next arrow tap saves into; currentId stays unchanged until a switch.
                DiaryTitleFragment fragment = (DiaryTitleFragment) pagerAdapter.getItem(position);
                fragment.selectPosition(0);
                lastId = fragment.getSelectedId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 弹出所属对话框
     *
     * @param belongs
     */
    public void openBelongDialog(ArrayList<BelongEnity> belongs) {

        showBelongDialog(belongs);
    }

    /**
     * 更新日志队列的方法
     *
     * @param titleA 修改前
     * @param titleB 修改后
     */
    public void updateDiaryEntry(int titleA, int titleB, int tag, int command) {

        // titleA is the entry shown so far (lastId) and titleB the newest title (currentId); tag
        // picks self-built (1) or plan, command picks add (1) or delete.
        if (tag == 1) {//自建
            if (command == 1) {//新增
                ManagerDiaryDataEnity managerDiaryDataEnity = new ManagerDiaryDataEnity();
                // Equal ids mark the seeded first row, where there is no earlier form to save;
                // that entry gets taskId 0 and an empty name.
                if (titleA == titleB) {//第一个
                    managerDiaryDataEnity.setId(titleA);
                    managerDiaryDataEnity.setTaskId(0);
                    managerDiaryDataEnity.setTaskName("");
                    diaryById.put(titleA, managerDiaryDataEnity);
                    diaryList.add(managerDiaryDataEnity);

                } else {

                    // Saves the form into titleA's entry, replacing it at the same index, then
                    // appends a blank entry for the new title and clears the form for it.
                    managerDiaryDataEnity.setId(titleA);
                    managerDiaryDataEnity.setTaskId(titleA);
                    for (DiaryTitleEnity title : titles) {
                        if (titleA == title.getId()) {
                            managerDiaryDataEnity.setTaskName(title.getTitle());
                        }
                    }
                    managerDiaryDataEnity.setWorkDetails(content.getText().toString());
                    managerDiaryDataEnity.setWorkEmpStr(workEmpNames);
                    managerDiaryDataEnity.setWorkEmp(workEmpIds);
                    managerDiaryDataEnity.setStartTime(startTimeStr);
                    managerDiaryDataEnity.setEndTime(endTimeStr);
                    managerDiaryDataEnity.setFinishType(finishType);
                    managerDiaryDataEnity.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
                    managerDiaryDataEnity.setQuestion(problem.getText().toString());
                    managerDiaryDataEnity.setSolution(method.getText().toString());
                    int index = diaryList.indexOf(diaryById.get(titleA));
                    diaryList.remove(diaryById.get(titleA));
                    diaryById.remove(titleA);

                    if (diaryList.size() > 0) {
                        diaryList.add(index, managerDiaryDataEnity);
                    } else {
                        diaryList.add(0, managerDiaryDataEnity);
                    }
                    diaryById.put(titleA, managerDiaryDataEnity);

                    // The new entry gets no name; TitleTextWatcher fills it in as the title is
                    // typed.
                    ManagerDiaryDataEnity managerDiaryDataEnity1 = new ManagerDiaryDataEnity();
                    managerDiaryDataEnity1.setId(titleB);
                    diaryById.put(titleB, managerDiaryDataEnity1);
                    diaryList.add(managerDiaryDataEnity1);

                    resetForm();

                }
            } else {
                // Drops the deleted self-built entry from both collections.
                for (Iterator<ManagerDiaryDataEnity> it = diaryList.iterator(); it.hasNext(); ) {
                    ManagerDiaryDataEnity entity = it.next();
                    if (removedId == entity.getId()) {
                        it.remove();
                        diaryById.remove(removedId);
                    }
                }
                // If the entry shown before still exists, its form is saved and titleB is loaded;
                // if the deleted entry was the one shown, nothing is saved. Example: titles -1,
                // -2, -3 with -2 shown; deleting -2 leaves no entry for titleA -2, so the form is
                // filled from -3.
                if (diaryById.containsKey(titleA)) {
                    switchCurrentDiary(titleA, titleB);
                    return;
                }
                ManagerDiaryDataEnity tempTitle = diaryById.get(titleB);

                fillForm(tempTitle);
            }
        } else {

            if (command == 1) {//新增
                // Saves the form into titleA's entry first, as the self-built add does.
                ManagerDiaryDataEnity managerDiaryDataEnity = new ManagerDiaryDataEnity();
                managerDiaryDataEnity.setId(titleA);
                managerDiaryDataEnity.setTaskId(titleA);
                for (DiaryTitleEnity title : titles) {
                    if (titleA == title.getId()) {
                        managerDiaryDataEnity.setTaskName(title.getTitle());
                    }
                }
                managerDiaryDataEnity.setWorkDetails(content.getText().toString());
                managerDiaryDataEnity.setWorkEmpStr(workEmpNames);
                managerDiaryDataEnity.setWorkEmp(workEmpIds);
                managerDiaryDataEnity.setStartTime(startTimeStr);
                managerDiaryDataEnity.setEndTime(endTimeStr);
                managerDiaryDataEnity.setFinishType(finishType);
                managerDiaryDataEnity.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
                managerDiaryDataEnity.setQuestion(problem.getText().toString());
                managerDiaryDataEnity.setSolution(method.getText().toString());
                int index = diaryList.indexOf(diaryById.get(titleA));
                diaryList.remove(diaryById.get(titleA));
                diaryById.remove(titleA);

                if (diaryList.size() > 0) {
                    diaryList.add(index, managerDiaryDataEnity);
                } else {
                    diaryList.add(0, managerDiaryDataEnity);
                }
                diaryById.put(titleA, managerDiaryDataEnity);
                // Read before the plan loop, so it is non-null only when the newest title already
                // had an entry before this call.
                ManagerDiaryDataEnity keptEntry = diaryById.get(titleB);
                //保存上一条数据后添加计划中的数据
                for (int i = 0; i < planTitles.size(); i++) {
                    ManagerDiaryDataEnity mdde = new ManagerDiaryDataEnity();
                    int i1 = planTitles.get(i).getId();
                    mdde.setId(i1);

                    // Plans that already have entries keep them; only new plan ids get a named
                    // entry appended.
                    if (!diaryById.containsKey(i1)) {
                        mdde.setTaskName(planTitles.get(i).getTitle());
                        diaryById.put(i1, mdde);
                        diaryList.add(mdde);

                    }
                }
                // The form is cleared and then refilled from keptEntry when there is one, so a
                // newly added plan starts blank.
                resetForm();
                if (keptEntry != null) {
                    fillForm(keptEntry);
                }
            } else {
                // Drops the deleted plan entry, then switches the same way the self-built delete
                // does.
                for (Iterator<ManagerDiaryDataEnity> it = diaryList.iterator(); it.hasNext(); ) {
                    ManagerDiaryDataEnity entity = it.next();
                    if (deletedTitleId == entity.getId()) {
                        it.remove();
                        diaryById.remove(deletedTitleId);
                    }
                }
                if (diaryById.containsKey(titleA)) {
                    switchCurrentDiary(titleA, titleB);
                    return;
                }
                ManagerDiaryDataEnity tempTitle = diaryById.get(titleB);

                fillForm(tempTitle);
            }
        }
    }

    /**
     * 进行当前日志的切换
     *
     * @param startId 起始id
     * @param endId   结束id
     */
    public void switchCurrentDiary(int startId, int endId) {
        // Set first, so any later save of the form goes to endId.
        currentId = endId;
        String s = startId + "  " + diaryList.size();
        // startId must have an entry here, since indexOf would otherwise give -1 for the insert
        // below.
        int index = diaryList.indexOf(diaryById.get(startId));

        diaryList.remove(diaryById.get(startId));
        diaryById.remove(startId);
        ManagerDiaryDataEnity managerDiaryDataEnity = new ManagerDiaryDataEnity();
        managerDiaryDataEnity.setId(startId);
        managerDiaryDataEnity.setTaskId(startId);
        // A startId no longer in titles keeps an empty task name and is dropped at submit.
        for (DiaryTitleEnity title : titles) {
            if (startId == title.getId()) {
                managerDiaryDataEnity.setTaskName(title.getTitle());
            }
        }

        managerDiaryDataEnity.setWorkDetails(content.getText().toString());
        managerDiaryDataEnity.setWorkEmpStr(workEmpNames);
        managerDiaryDataEnity.setWorkEmp(workEmpIds);
        managerDiaryDataEnity.setStartTime(this.startTimeStr);
        managerDiaryDataEnity.setEndTime(this.endTimeStr);
        managerDiaryDataEnity.setFinishType(finishType);
        // finishSpeed equals the progress text because the watcher keeps them in step.
        managerDiaryDataEnity.setFinishSpeed(this.finishSpeed);
        managerDiaryDataEnity.setQuestion(problem.getText().toString());
        managerDiaryDataEnity.setSolution(method.getText().toString());


        // Same-index replacement as in complete.
        if (diaryList.size() > 0) {
            diaryList.add(index, managerDiaryDataEnity);
        } else {
            diaryList.add(0, managerDiaryDataEnity);
        }
        diaryById.put(startId, managerDiaryDataEnity);

        // Loads the target entry into the form; if endId has no entry the form keeps its values.
        for (int i = 0; i < diaryList.size(); i++) {
            ManagerDiaryDataEnity enity = diaryList.get(i);
            if (enity.getId() == endId) {

                fillForm(enity);
                return;
            }
        }


    }

    /**
     * 更新领导布局
     */
    private void refreshLeaders(List<ManagerUnitBean> list) {
        // Works on chosenLeaders itself; duplicates are removed through ListUtils before the ids
        // are joined.
        chosenLeaders = ListUtils.removeDuplicates(chosenLeaders);

        // Rebuilt from scratch, e.g. leaders 3 and 9 give "3,9"; an empty list leaves it empty and
        // blocks submission.
        leaderId = "";
        for (int i = 0; i < chosenLeaders.size(); i++) {
            int id = chosenLeaders.get(i).getId();
            leaderId += "".equals(leaderId) ? id + "" : "," + id;
        }

        if (chosenLeaders.size() > 0) {
            gvLeader.setVisibility(View.VISIBLE);
            gvLeader.setAdapter(new LeaderAdapter(chosenLeaders));
            ListUtils.setGridViewHeight(gvLeader);
        } else {
            gvLeader.setVisibility(View.GONE);
        }


    }

    /**
     * 更新自建日志
     */
    private void refreshSelfBuild(int tag) {

        // A new adapter each time so the list reflects selfBuildTitles after adds and deletes; tag
        // is then passed on as the add or delete command.
        if (selfBuildTitles.size() > 0) {
            lvSelfBuild.setVisibility(View.VISIBLE);

            selfBuildAdapter = new SelfBuildAdapter();
            lvSelfBuild.setAdapter(selfBuildAdapter);
        } else {
            lvSelfBuild.setVisibility(View.GONE);
        }
        refreshDiaryItems(1, tag);
    }



    /**
     * @param belongs 所属Bean
     */
    private void showBelongDialog(ArrayList<BelongEnity> belongs) {


        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The window is styled after show(), since AlertDialog sets up its own content when first
        // shown and would replace an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000000);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_belong);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //获取控件
        ConstraintHeightListView lv = window.findViewById(R.id.lv);
        ImageView cancel = window.findViewById(R.id.cancel);
        SimpleButton sure = window.findViewById(R.id.sure);
        // Copy taken before any checkbox changes, used by cancel to undo them.
        ArrayList<DiaryTitleEnity> savedPlans = new ArrayList<>(planTitles);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs at least one plan; updatePlanList then removes duplicates and
                // adds entries for new plans.
                if (planTitles != null && planTitles.size() > 0) {
                    updatePlanList(planTitles, 1);
                    dialog.dismiss();

                } else {
                    showTip("请选择所属");
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the list in place, so the same object stays shared with the adapters.
                planTitles.clear();
                planTitles.addAll(savedPlans);
                dialog.dismiss();
            }
        });
        lv.setAdapter(new BelongAdapter(belongs));
        ToolsUtils.setListViewHeightBasedOnChildren(lv);


    }

    /**
     * 时间弹框
     */
    private void showTimePicker(String type) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Not cancelable, so the dialog closes only when onFinish accepts the choice.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.alpha = 0.9f;//透明度
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TimeSelectorView view = window.findViewById(R.id.time);
        view.setVisibility(View.VISIBLE);
        view.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void onTimeSelected(String time) {
                // Each selection is converted from the picker's format to yyyy-MM-dd HH:mm and
                // stored at once, before it is validated.
                if ("start".equals(type)) {
                    startTimeStr = DateUtil.dateStringToString(time,
                            "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");

                } else {
                    endTimeStr = DateUtil.dateStringToString(time,
                            "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");

                }
            }

            @Override
            public void onFinish() {
                if ("start".equals(type)) {
                    // The chosen start is compared with the current time in the same format; a 大于
                    // result shows the tip and keeps the dialog open.
                    String compare = DateUtil.compareTimes(startTimeStr, DateUtil.getNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    if ("大于".equals(compare)) {
                        showTip("开始时间必须在当前时间之后");
                    } else {
                        startTime.setText(startTimeStr);
                        dialog.dismiss();
                    }

                } else {

                    // The end is compared with startTimeStr; 等于 or 大于 keeps the dialog open, any
                    // other result shows the end and closes it.
                    String compare = DateUtil.compareTimes(endTimeStr, startTimeStr, "yyyy-MM-dd HH:mm");
                    if ("等于".equals(compare) || "大于".equals(compare)) {
                        showTip("截止时间必须在开始时间之后");
                    } else {
                        endTime.setText(endTimeStr);
                        dialog.dismiss();
                    }

                }

            }
        });
    }

    /**
     * Rows of the plan choice dialog; each row's checkbox adds or removes a title built from the
     * belong item in planTitles.
     */
    class BelongAdapter extends BaseAdapter {
        ArrayList<BelongEnity> belongs;

        public BelongAdapter(ArrayList<BelongEnity> belongs) {
            this.belongs = belongs;
        }

        @Override
        public int getCount() {
            return belongs.size();
        }

        @Override
        public Object getItem(int i) {
            return belongs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            BelongHolder holder;
            // Inflates once per recycled view and keeps the looked-up views in its tag.
            if (convertView == null) {
                holder = new BelongHolder();
                convertView = LayoutInflater.from(DiaryCreateActivity.this).inflate(R.layout.item_manager_meet_belong, null);

                holder.layout = convertView.findViewById(R.id.lay);
                holder.icon = convertView.findViewById(R.id.img);
                holder.title = convertView.findViewById(R.id.title);
                holder.tag = convertView.findViewById(R.id.tag);
                holder.state = convertView.findViewById(R.id.state);
                holder.checkBox = convertView.findViewById(R.id.cb_check);
                convertView.setTag(holder);
            } else {
                holder = (BelongHolder) convertView.getTag();
            }
            BelongEnity b = belongs.get(i);
            holder.layout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.title.setText(b.getName());
            holder.tag.setVisibility(View.VISIBLE);

            // Status 2 styles by remaining days: negative is overdue by the absolute value (e.g.
            // -3 shows 3 days overdue), 0 shows due tomorrow and positive shows days left.
            if (2 == b.getStatus()) {//进行中
                holder.state.setText("进行中");
                holder.state.setTextColor(getResources().getColor(R.color.color_0bccae));
                holder.state.setBorderColor(getResources().getColor(R.color.color_0bccae));
                //已超期
                if (b.getDays() < 0) {
                    holder.layout.setBackgroundResource(R.drawable.bg_manager_chaqi);
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_chaoqi);
                    holder.tag.setText("已超期：" + Math.abs(b.getDays()) + "天");
                    holder.tag.setTextColor(getResources().getColor(R.color.color_f6230c));
                } else if (b.getDays() == 0) {
                    holder.layout.setBackgroundResource(R.drawable.bg_manager_mingri);
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_mingrichaoqi);
                    holder.tag.setText("明日超期");
                    holder.tag.setTextColor(getResources().getColor(R.color.color_ffcc00));
                } else if (b.getDays() > 0) {//剩余天数
                    holder.layout.setBackgroundResource(R.drawable.bg_manager_shengyu);
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_shengyu);
                    holder.tag.setText("剩余" + Math.abs(b.getDays()) + "天");
                    holder.tag.setTextColor(getResources().getColor(R.color.color_36cc3d));
                }

            } else if (1 == b.getStatus()) {//未开始
                // Status 1 shows the absolute day count as days until start.
                holder.state.setText("未开始");
                holder.state.setTextColor(getResources().getColor(R.color.color_11cae6));
                holder.state.setBorderColor(getResources().getColor(R.color.color_11cae6));
                holder.layout.setBackgroundResource(R.drawable.bg_manager_no_start);
                holder.icon.setBackgroundResource(R.mipmap.glts_icon_weikaishi);
                holder.tag.setText(Math.abs(b.getDays()) + "天后开始");
                holder.tag.setTextColor(getResources().getColor(R.color.color_11cae6));
            } else if (3 == b.getStatus()) {//已完成
                holder.state.setText("已完成");
                holder.state.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                holder.state.setBorderColor(getResources().getColor(R.color.color_f7f7f7));
                holder.layout.setBackgroundResource(R.drawable.bg_manager_complete);
                holder.icon.setBackgroundResource(R.mipmap.glts_icon_yiwancheng);
                holder.tag.setVisibility(View.GONE);

            }
            // A fresh title per bind, so the checked state relies on DiaryTitleEnity equality for
            // contains and remove to match items in planTitles.
            DiaryTitleEnity DiaryTitleEnity = new DiaryTitleEnity(b.getId(), b.getName());
            holder.checkBox.setChecked(planTitles.contains(DiaryTitleEnity));
            BelongHolder finalHolder = holder;

            // The listener is replaced at each bind because the view may be recycled for a
            // different item.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalHolder.checkBox.isChecked()) {
                        planTitles.add(DiaryTitleEnity);
                    } else {
                        if (planTitles.contains(DiaryTitleEnity)) {
                            planTitles.remove(DiaryTitleEnity);

                        }
                    }
                }

            });


            return convertView;
        }

        class BelongHolder {
            RelativeLayout layout;
            ImageView icon;
            TextView title;
            TextView tag;
            SimpleButton state;
            CheckBox checkBox;
        }
    }

    /**
     * Grid of chosen leaders with a delete button per leader.
     */
    class LeaderAdapter extends BaseAdapter {
        List<ManagerUnitBean> units;

        public LeaderAdapter(List<ManagerUnitBean> units) {
            this.units = units;
        }

        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public Object getItem(int i) {
            return units.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LeaderHolder holder;
            if (view == null) {
                holder = new LeaderHolder();
                view = LayoutInflater.from(DiaryCreateActivity.this).inflate(R.layout.item_diary_create_choose, null);

                holder.nameView = view.findViewById(R.id.name);
                holder.deleteButton = view.findViewById(R.id.delete);
                view.setTag(holder);
            } else {
                holder = (LeaderHolder) view.getTag();
            }

            ManagerUnitBean bean = units.get(i);
            holder.nameView.setText(bean.getName());
            holder.deleteButton.setVisibility(View.VISIBLE);

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing rebuilds leaderId and the grid, so the deleted leader drops out of
                    // the submission.
                    chosenLeaders.remove(bean);
                    refreshLeaders(chosenLeaders);
                }
            });

            return view;
        }

        class LeaderHolder {
            TextView nameView;
            ImageView deleteButton;
        }
    }

    class PlanAdapter extends BaseAdapter {
        List<DiaryTitleEnity> titles;

        public PlanAdapter(List<DiaryTitleEnity> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            PlanHolder holder;
            if (view == null) {
                holder = new PlanHolder();
                view = LayoutInflater.from(DiaryCreateActivity.this).inflate(R.layout.item_mamnger_meet_belong, null);

                holder.nameView = view.findViewById(R.id.name);
                holder.deleteButton = view.findViewById(R.id.delete);
                view.setTag(holder);
            } else {
                holder = (PlanHolder) view.getTag();
            }

            DiaryTitleEnity title = titles.get(position);
            holder.nameView.setText(title.getTitle());
            holder.deleteButton.setVisibility(View.VISIBLE);

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the list change, because updateDiaryEntry reads it to drop this
                    // plan's entry.
                    deletedTitleId = title.getId();
                    planTitles.remove(title);
                    // The outer class is named because this adapter's own titles field hides it;
                    // removing from the outer list keeps the pager from showing the deleted plan.
                    DiaryCreateActivity.this.titles.remove(title);

                    // Command 2 rebuilds the plan list and pages and drops the entry.
                    updatePlanList(planTitles, 2);
                }
            });

            return view;
        }

        class PlanHolder {
            TextView nameView;
            ImageView deleteButton;
        }
    }


    /**
     * Reads selfBuildTitles directly, so each bind shows whatever the list holds at that moment.
     */
    class SelfBuildAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return selfBuildTitles.size();
        }

        @Override
        public Object getItem(int position) {
            return selfBuildTitles.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SelfBuildHolder holder;
            if (view == null) {
                holder = new SelfBuildHolder();
                view = LayoutInflater.from(DiaryCreateActivity.this).inflate(R.layout.item_diary_selfbuild, null);


                holder.titleEdit = view.findViewById(R.id.title);
                holder.deleteButton = view.findViewById(R.id.delete);
                view.setTag(holder);
            } else {
                holder = (SelfBuildHolder) view.getTag();
            }

            DiaryTitleEnity title = selfBuildTitles.get(i);
            if (!TextUtils.isEmpty(title.getTitle())) {
                holder.titleEdit.setText(title.getTitle());

            }

            // A new focus listener per bind ties the field to this row's title.
            holder.titleEdit.setOnFocusChangeListener(new TitleFocusListener(holder, i, title));
            SelfBuildHolder finalHolder = holder;
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check reads the field's text: an empty row cannot be deleted, and
                    // neither can the last remaining row.
                    if (TextUtils.isEmpty(finalHolder.titleEdit.getText().toString())) {
                        showTip("此项不可删除");
                    } else {
                        if (selfBuildTitles.size() > 1) {

                            // removedId and currentTitle tell updateDiaryEntry and
                            // refreshDiaryItems which entry and title to drop; both must be set
                            // before refreshSelfBuild(2).
                            removedId = title.getId();
                            selfBuildTitles.remove(title);

                            currentTitle = title;
                            refreshSelfBuild(2);

                        } else {
                            showTip("自建最后一项不可删除");
                        }

                    }
                }
            });

            return view;
        }

        class SelfBuildHolder {
            EditText titleEdit;
            ImageView deleteButton;
        }

        /**
         * Attaches the title watcher only while the field has focus, so text set during binding
         * does not rename an entry.
         */
        private class TitleFocusListener implements View.OnFocusChangeListener {
            final SelfBuildHolder holder;
            final int position;
            final DiaryTitleEnity title;
            /**
             * One watcher per listener, so the instance removed on blur is the one added on focus.
             */
            final TitleTextWatcher watcher = new TitleTextWatcher();

            TitleFocusListener(SelfBuildHolder holder, int i, DiaryTitleEnity title) {
                this.holder = holder;
                this.position = i;
                this.title = title;
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.titleEdit.addTextChangedListener(watcher);
                } else {
                    holder.titleEdit.removeTextChangedListener(watcher);
                }

            }

            class TitleTextWatcher implements TextWatcher {
                @Override
                public void afterTextChanged(Editable s) {
                    // 输入内容变化时，同步更新日志和标题
                    titleInput = holder.titleEdit.getText().toString();

                    //同步修改日志的标题
                    for (ManagerDiaryDataEnity managerDiaryDataEnity : diaryList) {
                        // Renames the matching entry; diaryById holds the same object, so the
                        // second call writes the same name again.
                        if (title.getId() == managerDiaryDataEnity.getId()) {
                            managerDiaryDataEnity.setTaskName(titleInput);
                            diaryById.get(title.getId()).setTaskName(titleInput);

                        }
                    }


                    //同步修改标题页中的标题
                    for (int i = 0; i < titles.size(); i++) {
                        DiaryTitleEnity titleEnity = titles.get(i);
                        if (titleEnity.getId() == title.getId()) {//找到id相同的
                            titleEnity.setTitle(holder.titleEdit.getText().toString());
                            // The page holding index i is i / 3, rounded to two decimals and
                            // floored; e.g. i = 4 gives 1.333, then 1.33, then page 1, and i = 3
                            // gives page 1.
                            BigDecimal bigDecimal = new BigDecimal(i / 3f);
                            double ceil = Math.floor(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            // Turns the pager to that page when another one is on screen.
                            if (currentPage != ceil) {
                                titlePager.setOffscreenPageLimit(0);
                                titlePager.setCurrentItem((int) ceil);
                            }

                            // Renames the title inside that page's fragment list and hands the
                            // list back so the page shows the new text.
                            DiaryTitleFragment fragment = (DiaryTitleFragment) pagerAdapter.getItem((int) ceil);
                            ArrayList<DiaryTitleEnity> diaryTitleEnityListFragment = fragment.getTitles();
                            for (DiaryTitleEnity diaryTitleEnity : diaryTitleEnityListFragment) {
                                if (diaryTitleEnity.getId() == title.getId()) {
                                    diaryTitleEnity.setTitle(holder.titleEdit.getText().toString());
                                    fragment.setTitles(diaryTitleEnityListFragment);
                                    break;
                                }
                            }
                            break;
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            }
        }
    }


}
