/*
 * Edits an existing work diary: updateViews requests its details by id, and fillDetail files each
 * loaded entry as a self-built title (task id 0) or a plan title, keeping the entry in both
 * diaryDetails and diaryMap under its id. All titles sit in pages of a NoScrollViewPager while one
 * form edits one entry at a time, and firstId names that entry. Moving between titles saves the
 * form into a fresh entry object that replaces the old one in both collections, then fillDiaryData
 * loads the next entry; adding or deleting titles routes the same hand-over through changeTitles
 * and updateDiary. Leaders and work persons are picked in ManagerChooseActivity and read back in
 * onResume from the static ManagerChooseList, steered by pendingTag. The complete button saves the
 * shown entry, buildJson checks and serialises the diary with Gson, and the presenter submits it.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.google.gson.Gson;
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
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDetailDataEnity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class DiaryChangeActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.sb_diary)
    SimpleButton sbDiary;
    @BindView(R.id.sb_plan)
    SimpleButton sbPlan;
    @BindView(R.id.sb_leader)
    SimpleButton sbLeader;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.complete)
    SimpleButton complete;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_ing)
    RadioButton rbIng;
    @BindView(R.id.rb_stop)
    RadioButton rbStop;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.bar)
    SeekBar bar;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.method)
    EditText method;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.has)
    ImageView has;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title_pager)
    NoScrollViewPager titlePager;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.lv_self_build)
    MyListView lvSelfBuild;
    @BindView(R.id.lv_plan)
    MyListView lvPlan;
    /**
     * Created once in setupTitlePager and given new fragment lists on later rebuilds; the arrow
     * clicks and TitleTextWatcher cast its items to DiaryTitleFragment.
     */
    FunctionViewPagerAdapter pagerAdapter;
    /**
     * Replaced by a new instance each time refreshSelfBuild runs while self-built titles exist.
     */
    SelfBuildAdapter selfBuildAdapter;
    //当前的item下标
    int pageIndex = 0;


    /**
     * Id of the entry the form currently shows. fillDetail starts it at the last title's id,
     * complete saves the form into it, and changeTitles hands it to updateDiary as the entry to
     * save before moving on.
     */
    int firstId;
    /**
     * Id of the title selected on the shown page, set by onPageSelected, setSelectedId and the
     * arrow clicks; switchTitle saves the form under this id before loading firstId.
     */
    int selectedId;
    @Inject
    BaseQuickAdapter recyclerAdapter;
    @BindView(R.id.progrsee)
    EditText progrsee;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.gv_leader)
    GridView gvLeader;
    /**
     * Self-built title being added or deleted; changeTitles(1, …) adds it to or removes it from
     * allTitles.
     */
    DiaryTitleEnity newTitle;
    /**
     * Start and end times in "yyyy-MM-dd HH:mm" form, set by the picker or loaded from an entry,
     * and copied into the entry whenever the form is saved.
     */
    String startDate;
    String endDate;

    /**
     * Every title in pager order, self-built and plan mixed. Its last item becomes firstId after
     * each rebuild, and its groups of three make the pager pages.
     */
    ArrayList<DiaryTitleEnity> allTitles = new ArrayList<>();
    /**
     * Entries to submit, replaced by the loaded list in fillDetail. It is kept in step with
     * diaryMap: each replacement removes the old object from both and puts the new one in at the
     * same list position.
     */
    ArrayList<ManagerDiaryDataEnity> diaryDetails = new ArrayList<>();

    /**
     * Diary id from the intent; buildIdParams sends it with the detail request and buildJson with
     * the submitted diary.
     */
    int diaryId;


    /**
     * Names the chooser that was opened, "sb_leader" or "person". onResume acts on the static
     * choice list only for these values and then sets it back to empty.
     */
    String pendingTag = "";
    List<ManagerUnitBean> leaders = new ArrayList<>();
    List<ManagerUnitBean> persons = new ArrayList<>();
    /**
     * Comma-joined leader ids rebuilt by setLeaders; buildJson refuses to submit while it is
     * empty.
     */
    String leaderIds;
    /**
     * Work persons of the shown entry as comma-joined ids. workEmpNames holds their names joined
     * by two spaces; these are the separators fillDiaryData splits on when the entry is loaded
     * again.
     */
    String workEmpIds;
    ManagerDiaryPresenter presenter;
    /**
     * Self-built titles in the order lvSelfBuild shows them; fillDetail collects those with task
     * id 0 and sb_diary appends new ones.
     */
    ArrayList<DiaryTitleEnity> selfBuildTitles = new ArrayList<>();
    /**
     * Plan titles shown in lvPlan. The picker dialog's checkboxes edit this list directly.
     */
    ArrayList<DiaryTitleEnity> planTitles = new ArrayList<>();
    /**
     * Text of the latest self-built title. While self-built titles exist, sb_diary adds another
     * title only when this is non-empty, and TitleTextWatcher keeps it current.
     */
    String lastTitleText = "";
    /**
     * Entry lookup by id holding the same objects as diaryDetails. Code that reads
     * diaryMap.get(id).getType() needs the id to be present.
     */
    HashMap<Integer, ManagerDiaryDataEnity> diaryMap = new HashMap<>();
    String workEmpNames = "";
    String tempText = "";
    /**
     * Set by the self-built delete button just before refreshSelfBuild(2); updateDiary drops the
     * entry with this id. deletedPlanId does the same for plans.
     */
    int deletedTitleId;
    int deletedPlanId;
    /**
     * Progress percent, set by the progress field's watcher and copied into entries by
     * switchTitle.
     */
    int finishSpeed;
    /**
     * Finish state 0 to 3, read from the checked radio button's tag; fillDiaryData checks the
     * matching button when an entry loads.
     */
    int finishType = 0;

    private void setupTitlePager(List<Fragment> fragments) {
        // With one page no arrow shows. Otherwise the pager opens on the last page, so only left
        // shows at first.
        if (fragments.size() == 1) {
            left.setVisibility(View.INVISIBLE);
            has.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            has.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        }
        // Old page views are cleared before the adapter gets the new fragment list.
        titlePager.removeAllViews();

        if (pagerAdapter == null) {
            pagerAdapter = new FunctionViewPagerAdapter(getFragmentManager(), fragments);
            titlePager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }
        // Keeping as many off-screen pages as there are pages holds every page's fragment while
        // moving between them.
        titlePager.setOffscreenPageLimit(fragments.size());
        titlePager.setCurrentItem(fragments.size() - 1);
        pageIndex = fragments.size() - 1;


        // Clearing first stops a listener added by an earlier rebuild from firing alongside this
        // one.
        titlePager.clearOnPageChangeListeners();
        titlePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arrow visibility follows the position: the first page shows only the forward
                // arrows, the last page only left, and any page between shows all three.
                pageIndex = position;
                if (position == 0) {
                    left.setVisibility(View.INVISIBLE);
                    has.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                } else if (position == pagerAdapter.getCount() - 1) {
                    left.setVisibility(View.VISIBLE);
                    has.setVisibility(View.INVISIBLE);
                    right.setVisibility(View.INVISIBLE);
                } else {
                    left.setVisibility(View.VISIBLE);
                    has.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                }

                // Each page change selects the page's first title and records its id in
                // selectedId; the form is not reloaded here.
                DiaryTitleFragment fragment = (DiaryTitleFragment) pagerAdapter.getItem(position);
                fragment.selectPosition(0);
                selectedId = fragment.getSelectedId();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shows a non-cancellable bottom dialog with a time selector. Tag "start" edits startDate and
     * any other tag edits endDate; the dialog closes only through onFinish, once the chosen time
     * passes its check.
     */
    private void showTimePicker(String tag) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(DiaryChangeActivity.this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.alpha = 0.9f; // 透明度
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_time_select);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and
        // fits its content in height.
        window.setLayout(-1, -2);

        TimeSelectorView timeSelectorView = window.findViewById(R.id.time);
        timeSelectorView.setVisibility(View.VISIBLE);

        timeSelectorView.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void onTimeSelected(String time) {
                // Each selection is stored converted from the selector's "yyyy年MM月dd日HH时mm分"
                // pattern to the "yyyy-MM-dd HH:mm" form that entries and compareTimes use; the
                // text view changes only in onFinish.
                if ("start".equals(tag)) {
                    startDate = DateUtil.dateStringToString(time, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                } else {
                    endDate = DateUtil.dateStringToString(time, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                }
            }

            @Override
            public void onFinish() {
                if ("start".equals(tag)) {

                    // The start time is rejected when compareTimes reports "大于" against the current
                    // minute. The dialog then stays open.
                    String compare2 = DateUtil.compareTimes(startDate, DateUtil.getNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    if ("大于".equals(compare2)) {
                        showTip("开始时间必须在当前时间之后");
                    } else {
                        startTime.setText(startDate);
                        dialog.dismiss();
                    }
                } else {
                    // The end time is refused when compareTimes gives "等于" or "大于" against
                    // startDate, so an end equal to the start is not accepted and the dialog stays
                    // open.
                    String result = DateUtil.compareTimes(endDate, startDate, "yyyy-MM-dd HH:mm");
                    if ("等于".equals(result) || "大于".equals(result)) {
                        showTip("截止时间必须在开始时间之后");
                    } else {
                        endTime.setText(endDate);
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Parameters for the detail request: page 0 carries the diary id and any other page gets an
     * empty map.
     */
    private HashMap<String, Object> buildIdParams(int page) {
        HashMap<String, Object> map = new HashMap<>();
        if (page == 0) {
            map.put("id", diaryId);
        }

        return map;
    }


    /**
     * Rebuilds the self-built list and hides it when it is empty. Type 0 only redraws, as on load;
     * 1 (add) and 2 (delete) also pass the change to changeTitles(1, type), which applies
     * newTitle.
     */
    private void refreshSelfBuild(int type) {

        if (selfBuildTitles.size() > 0) {
            lvSelfBuild.setVisibility(View.VISIBLE);
            selfBuildAdapter = new SelfBuildAdapter();

            lvSelfBuild.setAdapter(selfBuildAdapter);
        } else {
            lvSelfBuild.setVisibility(View.GONE);
        }

        if (type != 0) {
            changeTitles(1, type);
        }


    }

    /**
     * Validates and serialises the diary, returning null after showing a tip at the first failing
     * check. Checks run in this order: name, at least one entry, leaders, start and end time of
     * each titled entry, then at least one titled entry left. Once the per-entry checks pass,
     * blank-titled entries are removed from diaryDetails and diaryMap, even if the last check then
     * fails.
     */
    private String buildJson() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            showTip("请输入日志名称");
            return null;
        } else if (diaryDetails.size() == 0) {
            showTip("至少创建一条日志");

            return null;
        } else if (TextUtils.isEmpty(leaderIds)) {
            showTip("请选择提交领导");

            return null;
        }

        DiaryCreatEnity diaryCreatEnity = new DiaryCreatEnity();
        diaryCreatEnity.setId(diaryId);
        diaryCreatEnity.setLogName(name.getText().toString());
        diaryCreatEnity.setRemarks(remark.getText().toString());
        diaryCreatEnity.setLeaderId(leaderIds);

        for (Iterator<ManagerDiaryDataEnity> it = diaryDetails.iterator(); it.hasNext(); ) {
            ManagerDiaryDataEnity temp = it.next();
            // Entries whose title is still blank are skipped here and left out once every check
            // has passed, so a refused submission keeps their titles and entries together.
            if (TextUtils.isEmpty(temp.getTaskName()) || temp.getTaskName() == null) {
                continue;
            }
            // Every titled entry must carry both a start and an end time.
            if (temp.getStartTime() == null || TextUtils.isEmpty(temp.getStartTime())) {
                showTip("请选择【" + temp.getTaskName() + "】中的开始时间");
                return null;
            } else if (temp.getEndTime() == null || TextUtils.isEmpty(temp.getEndTime())) {
                showTip("请选择【" + temp.getTaskName() + "】中的结束时间");
                return null;
            }


            // Negative task ids are sent as 0. For example, taskId -2 on a new self-built title
            // saved by complete goes out as 0, the value fillDetail reads as self-built when the
            // diary is loaded again.
            if (temp.getTaskId() <= 0) {
                temp.setTaskId(0);
            }
        }
        // Removal goes through the iterator, because removing from the list directly inside this
        // loop throws ConcurrentModificationException.
        for (Iterator<ManagerDiaryDataEnity> it = diaryDetails.iterator(); it.hasNext(); ) {
            ManagerDiaryDataEnity temp = it.next();
            if (TextUtils.isEmpty(temp.getTaskName())) {
                it.remove();

                diaryMap.remove(temp.getId());
            }
        }
        if (diaryDetails.size() == 0) {
            showTip("请至少增加一条日志");

            return null;
        }
        diaryCreatEnity.setDetails(diaryDetails);


        String json = new Gson().toJson(diaryCreatEnity);
        return json;
    }

    /**
     * Lists the chosen work persons with delete buttons. A delete changes persons and rebuilds
     * names and ids at once. They are also rebuilt when the dialog closes through cancel, or in
     * onResume after add.
     */
    private void showPersonDialog() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(DiaryChangeActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000000);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_person);
        window.setLayout(-1, -2);

        ConstraintHeightListView lv = window.findViewById(R.id.lv);
        SimpleButton cancel = window.findViewById(R.id.cancel);
        SimpleButton add = window.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the chooser result as work persons for onResume; the bundle matches the
                // one the person row sends.
                pendingTag = "person";

                Bundle bundle = new Bundle();
                bundle.putString("from", "diary_person");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 1);
                bundle.putInt("chooseType", 0);
                bundle.putBoolean("single", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                dialog.dismiss();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel rebuilds the names and ids from persons before closing, so deletes made
                // in the list take effect on the person row.
                updatePersonText();
                dialog.dismiss();

            }
        });

        lv.setAdapter(new PersonAdapter(lv, persons));
        // The list is sized to its rows only after the adapter is set, so this call follows
        // setAdapter.
        ToolsUtils.setListViewHeightBasedOnChildren(lv);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_diary_change;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // diaryId is read before the request because buildIdParams(0) puts it into the parameters
        // and buildJson later sends it with the diary.
        diaryId = getIntent().getExtras().getInt("id");
        String url = ApiConfig.BASE_URL + ApiPaths.DIARY_DETAIL;
        presenter.requestDetail(url, buildIdParams(0));
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }


    /**
     * Loads the entry with this id into the form by a linear search of diaryDetails; an unknown id
     * leaves the form unchanged.
     */
    public void selectTitle(int selectedId) {
        for (int i = 0; i < diaryDetails.size(); i++) {

            ManagerDiaryDataEnity temp = diaryDetails.get(i);
            if (temp.getId() == selectedId) {

                fillDiaryData(1, temp);
                return;
            }
        }


    }


    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("工作日志修改");
        presenter = new ManagerDiaryPresenter(this);

        // Each radio button carries its finish type as a string tag, parsed here into finishType.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                finishType = Integer.valueOf(radioButton.getTag().toString());

            }
        });
        // InputRangeFilter is given 0 and 100, the percent range shared with the seek bar.
        progrsee.setFilters(new InputFilter[]{new InputRangeFilter(0, 100)});
        progrsee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field and the bar drive each other: typing sets finishSpeed and the bar, and
                // moving the bar writes the text, which comes back here. Setting the bar to the
                // value it already has does not call its listener again, so the round trip ends.
                // Clearing the field writes "0", so the Integer.valueOf reads of this field in
                // complete and updateDiary get digits.
                if (!TextUtils.isEmpty(s)) {
                    finishSpeed = Integer.valueOf(s.toString());
                    bar.setProgress(finishSpeed);
                } else {
                    bar.setProgress(0);
                    progrsee.setText("0");
                    progrsee.setSelection(progrsee.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progrsee.setText(progress + "");
                progrsee.setSelection(progrsee.getText().length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Picks come back through the static ManagerChooseList. They are read only when pendingTag
        // names a chooser and the list holds items; the list is then set to null and the tag
        // cleared, so a later resume cannot merge the same picks twice. With an empty result the
        // tag stays set.
        if (("sb_leader".equals(pendingTag) || "person".equals(pendingTag)) && ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size() > 0) {
            if ("sb_leader".equals(pendingTag)) {
                // New leaders are appended, and setLeaders drops repeated ids. For example,
                // leaders 3 and 5 plus picks 5 and 7 give leaderIds "3,5,7".
                leaders.addAll(ManagerChooseList.getChooseList());
                setLeaders(2, leaders);


                ManagerChooseList.setChooseList(null);
                pendingTag = "";
            } else {
                persons.addAll(ManagerChooseList.getChooseList());
                persons = ListUtils.removeDuplicates(persons);
                workEmpIds = "";
                workEmpNames = "";
                if (persons.size() > 0) {

                    for (int i = 0; i < persons.size(); i++) {


                        int id = persons.get(i).getId();
                        String name = persons.get(i).getName();
                        // Ids are joined with "," and names with two spaces. For example, persons
                        // (5, A) and (8, B) give "5,8" and "A  B", the shape fillDiaryData splits
                        // when the entry is loaded again.
                        workEmpIds = workEmpIds + ("".equals(workEmpIds) ? "" + id : ("," + id));
                        workEmpNames = workEmpNames + ("".equals(workEmpNames) ? "" : "  ") + name;


                    }
                    person.setText(workEmpNames);
                    ivPerson.setBackgroundResource(R.mipmap.glts_btn_bianji);
                } else {
                    person.setText("");
                    person.setHint("请选择");
                    ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);
                }

                ManagerChooseList.setChooseList(null);
                pendingTag = "";
            }

        }

    }


    @OnClick({2131297251, 2131297848, 2131297846, 2131297847, 2131297307, 2131297202, 2131296969, 2131297760,
            2131297988, 2131296741, 2131296626})
    public void onViewClicked(View view) {
        if (AndroidApplication.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();

        switch (view.getId()) {

            case R.id.complete: {
                // Saves the form into a new entry for firstId that takes the old one's place, then
                // submits. diaryMap must hold firstId, because the old entry's type is read from
                // it.
                ManagerDiaryDataEnity temp = new ManagerDiaryDataEnity();
                temp.setId(firstId);
                String st = firstId + "   " + diaryMap.get(firstId).toString();
                // Entries still typed "2", as set on load in fillDetail, keep their loaded task
                // id. Any other entry gets firstId, which buildJson sends as 0 when it is
                // not positive.
                temp.setType(diaryMap.get(firstId).getType());
                if (!"2".equals(diaryMap.get(firstId).getType())) {
                    temp.setTaskId(firstId);

                } else {
                    temp.setTaskId(diaryMap.get(firstId).getTaskId());
                }

                // The task name comes from allTitles, where TitleTextWatcher writes typed
                // self-built titles; a blank name stops the submit and keeps the form as it is.
                for (DiaryTitleEnity entry : allTitles) {
                    if (firstId == entry.getId()) {
                        temp.setTaskName(entry.getTitle());
                    }
                }

                if (TextUtils.isEmpty(temp.getTaskName())) {
                    showTip("请输入当前日志的日志标题");
                    return;
                }

                temp.setWorkDetails(content.getText().toString());
                temp.setWorkEmpStr(workEmpNames);
                temp.setWorkEmp(workEmpIds);
                temp.setStartTime(startDate);
                temp.setEndTime(endDate);
                temp.setFinishType(finishType);
                temp.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
                temp.setQuestion(problem.getText().toString());
                temp.setSolution(method.getText().toString());

                // The position is taken before removal so the new entry lands where the old one
                // was; when the removal empties the list, the entry goes in at index 0.
                int position = diaryDetails.indexOf(diaryMap.get(firstId));
                diaryDetails.remove(diaryMap.get(firstId));
                diaryMap.remove(firstId);
                if (diaryDetails.size() > 0) {
                    diaryDetails.add(position, temp);

                } else {

                    diaryDetails.add(0, temp);
                }
                diaryMap.put(firstId, temp);



                String url = ApiConfig.BASE_URL + ApiPaths.DIARY_SUBMIT;
                // buildJson returns null after showing its own tip, so nothing is sent when a
                // check fails; the saved entry stays in place either way.
                String json = buildJson();
                if (!TextUtils.isEmpty(json)) {
                    presenter.submitDiary(url, json);
                }
                break;
            }


            case R.id.end_time:
                // An end time is checked against startDate in showTimePicker, so a start time is
                // required first.
                if (TextUtils.isEmpty(startDate)) {
                    showTip("请先选择开始时间");
                } else {
                    showTimePicker("end");

                }
                break;
            case R.id.left: {
                // Moves the form one page back: the entry for the current page's selected title is
                // saved, and the previous page's first title is loaded. setCurrentItem then
                // selects that page, which runs onPageSelected.
                selectedId = ((DiaryTitleFragment) pagerAdapter.getItem(pageIndex)).getSelectedId();

                DiaryTitleFragment currentLeftFragment = ((DiaryTitleFragment) pagerAdapter.getItem(pageIndex - 1));
                firstId = currentLeftFragment.getFirstId();
                switchTitle(selectedId, firstId);
                titlePager.setOffscreenPageLimit(0);
                titlePager.setCurrentItem(pageIndex - 1);

                currentLeftFragment.selectPosition(1);
                break;
            }
            case R.id.ll_back:
                finish();
                break;
            // With no persons chosen yet, the chooser opens directly; otherwise the dialog lists
            // the chosen persons for deleting or adding more.
            case R.id.ll_person:
                if (TextUtils.isEmpty(person.getText().toString())) {

                    pendingTag = "person";

                    bundle.putString("from", "diary_person");
                    bundle.putString("classType", "1");
                    bundle.putInt("deptId", 1);
                    bundle.putString("title", "组织机构");
                    bundle.putInt("type", 1);
                    bundle.putInt("chooseType", 0);
                    bundle.putBoolean("single", false);
                    bundle.putBoolean("ifCallBack", true);
                    openActivity(ManagerChooseActivity.class, bundle);
                } else {
                    showPersonDialog();
                }
                break;
            case R.id.right: {
                // Same as the left arrow, toward the next page: the selected title's entry is
                // saved and the next page's first title is loaded.
                selectedId = ((DiaryTitleFragment) pagerAdapter.getItem(pageIndex)).getSelectedId();

                DiaryTitleFragment currentRightFragment = ((DiaryTitleFragment) pagerAdapter.getItem(pageIndex + 1));
                firstId = currentRightFragment.getFirstId();
                switchTitle(selectedId, firstId);
                titlePager.setOffscreenPageLimit(0);
                titlePager.setCurrentItem(pageIndex + 1);

                currentRightFragment.selectPosition(1);
                break;
            }
            case R.id.sb_diary: {
                // When self-built titles exist, a new one is allowed only after the latest one has
                // text. Clearing lastTitleText afterwards blocks the next add until this title is
                // typed.
                if (selfBuildTitles.size() > 0 && TextUtils.isEmpty(lastTitleText)) {
                    showTip("请先编辑当前标题");
                    return;
                }
                // New self-built titles take negative ids from nextNewId, which is decremented
                // first, so the ids run -2, -3 and so on and never repeat within this screen.
                newTitle = new DiaryTitleEnity(--nextNewId, "");
                selfBuildTitles.add(newTitle);

                refreshSelfBuild(1);
                lastTitleText = "";
                break;
            }
            case R.id.sb_leader:
                // Marks the result as leaders for onResume. The chooser gets the same bundle as
                // the person choosers except for "from".
                pendingTag = "sb_leader";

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
            case R.id.sb_plan: {
                // Asks the presenter for plan titles with no parameters; showBelong is the public
                // method that opens the picker for a list of candidates.
                String urls = ApiConfig.BASE_URL + ApiPaths.DIARY_TITLES;
                HashMap<String, Object> map = new HashMap<>();

                presenter.requestTitles(urls, map);


                break;
            }
            case R.id.start_time:
                showTimePicker("start");
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds workEmpNames and workEmpIds from persons with the same separators as onResume. It
     * then refreshes the person row: names when any are chosen, otherwise the "请选择" hint and entry
     * icon.
     */
    void updatePersonText() {
        workEmpNames = "";
        workEmpIds = "";
        for (int i = 0; i < persons.size(); i++) {

            workEmpNames = workEmpNames + ("".equals(workEmpNames) ? persons.get(i).getName() : ("  " + persons.get(i).getName()));
            workEmpIds = workEmpIds + ("".equals(workEmpIds) ? persons.get(i).getId() : ("," + persons.get(i).getId()));

        }

        if (persons.size() > 0) {
            person.setText(workEmpNames);
            ivPerson.setBackgroundResource(R.mipmap.glts_btn_bianji);
        } else {
            person.setText("");
            person.setHint("请选择");
            ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);

        }
    }

    /**
     * Clears the per-entry form and its state fields before a blank entry is shown. Titles,
     * leaders, diary name and remarks are left alone.
     */
    public void resetForm() {
        persons.clear();
        finishType = 0;
        finishSpeed = 0;
        workEmpIds = "";
        workEmpNames = "";
        startDate = "";
        endDate = "";
        content.setText("");
        person.setText("");

        person.setText("");
        person.setHint("请选择");
        ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);
        startTime.setText(startDate);
        endTime.setText(endDate);

        bar.setProgress(0);
        progrsee.setText("" + 0);
        problem.setText("");
        method.setText("");
        rbOne.setChecked(true);


    }

    /**
     * Ends the screen with result code 1 for the caller.
     */
    public void finishWithResult() {
        setResult(1);
        finish();
    }


    /**
     * Type 1 applies newTitle to allTitles, adding it when addOrDelete is 1 and removing it
     * otherwise. Type 2 with an add moves every plan title to the end, removing equal items first
     * so each appears once. A plan delete leaves allTitles as PlanAdapter already left it.
     */
    private void changeTitles(int type, int addOrDelete) {
        if (type == 1) {
            if (addOrDelete == 1) {
                allTitles.add(newTitle);
            } else {
                allTitles.remove(newTitle);
            }
        } else {
            if (addOrDelete == 1) {
                allTitles.removeAll(planTitles);
                allTitles.addAll(planTitles);

            }
        }


        //自建和计划都选择最后一个为firstId
        selectedId = firstId;

        // The entry shown so far becomes selectedId and the last title becomes firstId;
        // updateDiary saves the former and loads the latter. For example, titles 10 and 11 plus a
        // new -2, with 11 shown, give selectedId 11 and firstId -2. allTitles must not be empty
        // here.
        firstId = allTitles.get(allTitles.size() - 1).getId();
        updateDiary(selectedId, firstId, type, addOrDelete);



        // Pages are rebuilt from scratch: ListUtils.splitList is given 3, and each group becomes a
        // new DiaryTitleFragment.
        List groups = ListUtils.splitList(allTitles, 3);

        List<Fragment> list = new ArrayList<>();
        //设置viewpager显示内容
        for (int i = 0; i < groups.size(); i++) {
            List planList = (List) groups.get(i);
            ArrayList<DiaryTitleEnity> list1 = new ArrayList<>();
            for (int j = 0; j < planList.size(); j++) {
                DiaryTitleEnity enity = (DiaryTitleEnity) planList.get(j);

                list1.add(enity);

            }

            DiaryTitleFragment diaryTitleFragment = new DiaryTitleFragment();
            list.add(diaryTitleFragment.newInstance(list1, true, "change"));


        }

        setupTitlePager(list);

    }

    //    填充日志中的职责、标题、计划
    public void fillDetail(ManagerDiaryDetailDataEnity data) {
        // Loads the diary returned for diaryId. At least one entry is needed, because the last
        // title's id is read for selectedId and firstId.
        name.setText(data.getLogName());
        remark.setText(data.getRemarks());
        leaders = data.getLeader();
        setLeaders(1, leaders);
        diaryDetails = data.getDetails();
        for (ManagerDiaryDataEnity temp : diaryDetails) {
            // Loaded entries are typed "2" so that later saves keep their loaded task id instead
            // of taking their entry id. Task id 0 marks a self-built title and any other value a
            // plan.
            temp.setType("2");
            if (temp.getTaskId() == 0) {
                selfBuildTitles.add(new DiaryTitleEnity(temp.getId(), temp.getTaskName()));

            } else {
                planTitles.add(new DiaryTitleEnity(temp.getId(), temp.getTaskName()));
            }
            allTitles.add(new DiaryTitleEnity(temp.getId(), temp.getTaskName()));
            diaryMap.put(temp.getId(), temp);
        }
        // When self-built titles are loaded, the add button starts enabled only if the last one
        // has text.
        if (selfBuildTitles.size() > 0) {
            lastTitleText = selfBuildTitles.get(selfBuildTitles.size() - 1).getTitle();
        }
        // With 0, setPlanTitles and refreshSelfBuild only draw their lists; neither calls
        // changeTitles, which would save the still-empty form into an entry.
        setPlanTitles(planTitles, 0);
        refreshSelfBuild(0);
        // The last title is shown first, matching setupTitlePager opening on the last page.
        selectedId = allTitles.get(allTitles.size() - 1).getId();
        firstId = selectedId;

        List groups = ListUtils.splitList(allTitles, 3);

        List<Fragment> list = new ArrayList<>();
        //设置viewpager显示内容
        for (int i = 0; i < groups.size(); i++) {
            List planList = (List) groups.get(i);
            ArrayList<DiaryTitleEnity> list1 = new ArrayList<>();
            for (int j = 0; j < planList.size(); j++) {
                DiaryTitleEnity enity = (DiaryTitleEnity) planList.get(j);

                list1.add(enity);

            }

            DiaryTitleFragment diaryTitleFragment = new DiaryTitleFragment();
            list.add(diaryTitleFragment.newInstance(list1, true, "change"));


        }

        setupTitlePager(list);
        selectTitle(selectedId);


    }

    /**
     * Saves the form into a fresh entry for selectedId at its old list position, then loads the
     * entry for firstId. The old entry for selectedId must be in diaryMap, since its type is read.
     * A loaded entry (type "2") keeps its task id and any other takes selectedId. If no entry has
     * firstId, the form keeps its values.
     */
    public void switchTitle(int selectedId, int firstId) {
        this.firstId = firstId;


        int position = diaryDetails.indexOf(diaryMap.get(selectedId));
        ManagerDiaryDataEnity old = diaryMap.get(selectedId);
        diaryDetails.remove(diaryMap.get(selectedId));
        diaryMap.remove(selectedId);


        ManagerDiaryDataEnity temp = new ManagerDiaryDataEnity();
        temp.setId(selectedId);
        temp.setType(old.getType());
        temp.setTaskId("2".equals(old.getType()) ? old.getTaskId() : selectedId);

        for (DiaryTitleEnity entry : allTitles) {
            if (selectedId == entry.getId()) {
                temp.setTaskName(entry.getTitle());
            }
        }

        temp.setWorkDetails(content.getText().toString());
        temp.setWorkEmpStr(workEmpNames);
        temp.setWorkEmp(workEmpIds);
        temp.setStartTime(startDate);
        temp.setEndTime(endDate);
        temp.setFinishType(finishType);
        temp.setFinishSpeed(finishSpeed);
        temp.setQuestion(problem.getText().toString());
        temp.setSolution(method.getText().toString());

        if (diaryDetails.size() > 0) {
            diaryDetails.add(position, temp);

        } else {

            diaryDetails.add(0, temp);
        }
        diaryMap.put(selectedId, temp);



        //填充缓存的已编辑项
        ManagerDiaryDataEnity temp1 = null;
        for (int i = 0; i < diaryDetails.size(); i++) {

            temp1 = diaryDetails.get(i);
            if (temp1.getId() == firstId) {

                fillDiaryData(2, temp1);
                return;
            }
        }



    }

    /**
     * Removes later titles whose id repeats an earlier one; j counts down so removals do not shift
     * unchecked positions. For example, ids 4, 7, 4 become 4, 7. The list is then shown.
     */
    private void setPlanTitles(ArrayList<DiaryTitleEnity> titles, int type) {
        if (titles.size() > 0) {
            for (int i = 0; i < titles.size() - 1; i++) {
                int curId = titles.get(i).getId();
                for (int j = titles.size() - 1; j > i; j--) {
                    if (curId == titles.get(j).getId()) {
                        titles.remove(titles.get(j));
                    }
                }
            }
            // Every caller passes planTitles itself, so the field keeps the same list object.
            planTitles = titles;
            lvPlan.setVisibility(View.VISIBLE);
            lvPlan.setAdapter(new PlanAdapter(planTitles));
        } else {
            lvPlan.setVisibility(View.GONE);

        }

        // Type 0 only draws. 1 (add) and 2 (delete) go on to changeTitles(2, type), even when the
        // list is now empty.
        if (type != 0) {
            changeTitles(2, type);
        }

    }

    /**
     * Loads one entry into the form and into the state fields that later saves copy from. persons
     * is rebuilt from the entry's workEmpName list when workEmpStr is empty, and otherwise from
     * the saved id and name strings.
     */
    public void fillDiaryData(int type, ManagerDiaryDataEnity managerDiaryDataEnity) {
        persons.clear();
        workEmpNames = "";
        workEmpIds = managerDiaryDataEnity.getWorkEmp();
        finishType = managerDiaryDataEnity.getFinishType();
        finishSpeed = managerDiaryDataEnity.getFinishSpeed();


        if (TextUtils.isEmpty(managerDiaryDataEnity.getWorkEmpStr())) {
            List<ManagerDiaryDataEnity.WorkEmpNameBean> list = managerDiaryDataEnity.getWorkEmpName();
            if (list == null) {
                workEmpNames = "";
            } else {
                for (ManagerDiaryDataEnity.WorkEmpNameBean bean : list) {
                    workEmpNames = workEmpNames + ("".equals(workEmpNames) ? bean.getName() : ("  " + bean.getName()));
                    ManagerUnitBean unitBean = new ManagerUnitBean();
                    unitBean.setId(Integer.valueOf(bean.getId()));
                    unitBean.setName(bean.getName());
                    persons.add(unitBean);
                }
            }
        } else {

            workEmpNames = managerDiaryDataEnity.getWorkEmpStr();
            if (!TextUtils.isEmpty(workEmpIds)) {
                String[] ids = workEmpIds.split(",");
                String[] names = workEmpNames.split("  ");
                // Ids and names are paired by position up to the shorter count. For example, "5,8"
                // and "A  B" give (5, A) and (8, B); a third id without a name is dropped.
                for (int i = 0; i < ids.length && i < names.length; i++) {
                    ManagerUnitBean unitBean = new ManagerUnitBean();
                    unitBean.setId(Integer.valueOf(ids[i]));
                    unitBean.setName(names[i]);
                    persons.add(unitBean);
                }
            }
        }

        content.setText(managerDiaryDataEnity.getWorkDetails());

        if (TextUtils.isEmpty(workEmpNames)) {
            person.setText("");
            person.setHint("请选择");
            ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);
        } else {

            person.setText(workEmpNames);
            ivPerson.setBackgroundResource(R.mipmap.glts_btn_bianji);
        }


        startDate = managerDiaryDataEnity.getStartTime();
        endDate = managerDiaryDataEnity.getEndTime();

        startTime.setText(startDate);
        endTime.setText(endDate);

        bar.setProgress(finishSpeed);
        // Setting the text runs the progress watcher, which updates finishSpeed and the bar as
        // well.
        progrsee.setText("" + finishSpeed);
        problem.setText(managerDiaryDataEnity.getQuestion());
        method.setText(managerDiaryDataEnity.getSolution());
        // Values outside 0 to 3 leave the radio group as it was.
        if (0 == finishType) {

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
     * Counter for new self-built ids. sb_diary decrements it before use, so ids run -2, -3 and so
     * on.
     */
    int nextNewId = -1;


    /**
     * Hands the form over after a title change. Flag 1 is a self-built title and flag 2 a plan;
     * deleteProcess 1 is an add and any other value a delete. id is the entry shown so far and
     * oldId the entry to show next, as changeTitles passes them.
     */
    public void updateDiary(int id, int oldId, int flag, int deleteProcess) {
        if (flag == 1) {
            if (deleteProcess == 1) {
                ManagerDiaryDataEnity temp = new ManagerDiaryDataEnity();
                // When the shown id already equals the target, no form is saved; only a blank
                // self-built entry with task id 0 and an empty name is added for it.
                if (id == oldId) {
                    temp.setId(id);
                    temp.setTaskId(0);
                    temp.setTaskName("");
                    diaryMap.put(id, temp);
                    diaryDetails.add(temp);
                } else {
                    // Otherwise the form is saved into a fresh entry for id in its old place, a
                    // blank entry for the new title oldId is appended, and the form is cleared.
                    // TitleTextWatcher fills the blank entry's name later.
                    temp.setId(id);
                    temp.setType(diaryMap.get(id).getType());
                    temp.setTaskId("2".equals(temp.getType()) ? diaryMap.get(id).getTaskId() : id);

                    for (DiaryTitleEnity entry : allTitles) {
                        if (id == entry.getId()) {
                            temp.setTaskName(entry.getTitle());
                        }
                    }
                    temp.setWorkDetails(content.getText().toString());
                    temp.setWorkEmpStr(workEmpNames);
                    temp.setWorkEmp(workEmpIds);
                    temp.setStartTime(startDate);
                    temp.setEndTime(endDate);
                    temp.setFinishType(finishType);
                    temp.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
                    temp.setQuestion(problem.getText().toString());
                    temp.setSolution(method.getText().toString());

                    int position = diaryDetails.indexOf(diaryMap.get(id));
                    diaryDetails.remove(diaryMap.get(id));
                    diaryMap.remove(id);
                    if (diaryDetails.size() > 0) {
                        diaryDetails.add(position, temp);

                    } else {

                        diaryDetails.add(0, temp);
                    }
                    diaryMap.put(id, temp);


                    temp = new ManagerDiaryDataEnity();
                    temp.setId(oldId);

                    diaryMap.put(oldId, temp);
                    diaryDetails.add(temp);
                    resetForm();
                }
            } else {
                // Delete: the entry for deletedTitleId is dropped, and the form loads oldId's
                // entry, which must exist in diaryMap. The form is saved first into the shown
                // entry when it was not the one deleted.
                for (Iterator<ManagerDiaryDataEnity> it = diaryDetails.iterator(); it.hasNext(); ) {
                    ManagerDiaryDataEnity temp = it.next();
                    if (deletedTitleId == temp.getId()) {
                        it.remove();
                        diaryMap.remove(deletedTitleId);
                    }
                }
                if (diaryMap.containsKey(id)) {
                    switchTitle(id, oldId);
                    return;
                }
                ManagerDiaryDataEnity temp = diaryMap.get(oldId);
                fillDiaryData(2, temp);

            }

        } else {
            if (deleteProcess == 1) {
                // Plan add: the form is saved into the previous entry, which keeps its loaded task
                // id while typed "2"; any other entry gets its id as taskId.
                ManagerDiaryDataEnity temp = new ManagerDiaryDataEnity();
                temp.setId(id);
                temp.setType(diaryMap.get(id).getType());
                temp.setTaskId("2".equals(temp.getType()) ? diaryMap.get(id).getTaskId() : id);

                for (DiaryTitleEnity entry : allTitles) {
                    if (id == entry.getId()) {
                        temp.setTaskName(entry.getTitle());
                    }
                }

                temp.setWorkDetails(content.getText().toString());
                temp.setWorkEmpStr(workEmpNames);
                temp.setWorkEmp(workEmpIds);
                temp.setStartTime(startDate);
                temp.setEndTime(endDate);
                temp.setFinishType(finishType);
                temp.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
                temp.setQuestion(problem.getText().toString());
                temp.setSolution(method.getText().toString());

                int position = diaryDetails.indexOf(diaryMap.get(id));
                diaryDetails.remove(diaryMap.get(id));
                diaryMap.remove(id);
                if (diaryDetails.size() > 0) {
                    diaryDetails.add(position, temp);

                } else {

                    diaryDetails.add(0, temp);
                }

                diaryMap.put(id, temp);
                // kept is read before the plan loop adds entries. When oldId is a plan just added,
                // it is null and the form stays cleared; a plan already in the diary is loaded
                // again.
                ManagerDiaryDataEnity kept = diaryMap.get(oldId);


                // 计划标题中全部添加
                for (DiaryTitleEnity entry : planTitles) {
                    temp = new ManagerDiaryDataEnity();
                    temp.setId(entry.getId());

                    // Only plans without an entry get one, carrying the plan's id and title;
                    // existing entries keep their content.
                    if (!diaryMap.containsKey(entry.getId())) {
                        temp.setTaskName(entry.getTitle());
                        diaryMap.put(entry.getId(), temp);
                        diaryDetails.add(temp);
                    }

                }
                resetForm();
                if (kept != null) {
                    fillDiaryData(2, kept);
                }
            } else {
                // Plan delete: the entry for deletedPlanId is dropped and the form loads oldId's
                // entry, after saving the form into the shown entry when it was not the one deleted.
                for (Iterator<ManagerDiaryDataEnity> it = diaryDetails.iterator(); it.hasNext(); ) {
                    ManagerDiaryDataEnity temp = it.next();
                    if (deletedPlanId == temp.getId()) {
                        it.remove();
                        diaryMap.remove(deletedPlanId);
                    }
                }
                if (diaryMap.containsKey(id)) {
                    switchTitle(id, oldId);
                    return;
                }
                ManagerDiaryDataEnity temp = diaryMap.get(oldId);
                fillDiaryData(2, temp);
            }

        }

    }

    /**
     * Later leaders whose id matches an earlier one are removed, and the countdown on j keeps
     * unchecked positions in place. leaderIds is then rebuilt from the leaders left, joined by
     * ",".
     */
    private void setLeaders(int type, List<ManagerUnitBean> tempLeaders) {
        for (int i = 0; i < tempLeaders.size() - 1; i++) {
            int curId = tempLeaders.get(i).getId();
            for (int j = tempLeaders.size() - 1; j > i; j--) {
                if (curId == tempLeaders.get(j).getId()) {
                    tempLeaders.remove(tempLeaders.get(j));
                }
            }
        }
        // Example: leaders with ids 3, 5, 3 become 3, 5, and leaderIds becomes "3,5".
        leaderIds = "";
        for (ManagerUnitBean leader : tempLeaders) {
            leaderIds = leaderIds + ("".equals(leaderIds) ? "" + leader.getId() : ("," + leader.getId()));
        }

        // leaders becomes the given list; LeaderAdapter holds this same list, so its delete button
        // removes from it directly.
        leaders = tempLeaders;
        if (leaders.size() > 0) {
            gvLeader.setVisibility(View.VISIBLE);
            gvLeader.setAdapter(new LeaderAdapter(leaders));
            ListUtils.setGridViewHeight(gvLeader);
        } else {
            gvLeader.setVisibility(View.GONE);
        }
    }


    /**
     * Public entry point that opens the plan picker for the given candidates.
     */
    public void showBelong(ArrayList<BelongEnity> items) {
        showBelongDialog(items);
    }

    /**
     * Bottom dialog of candidate plans. Checkbox clicks change planTitles immediately. Sure needs
     * at least one plan title and then merges them; cancel restores planTitles as they were when
     * the dialog opened, then closes it.
     */
    private void showBelongDialog(ArrayList<BelongEnity> items) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(DiaryChangeActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000000);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.alpha = 0.9f; // 透明度
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_belong);
        window.setLayout(-1, -2);

        ListView lv = (ConstraintHeightListView) window.findViewById(R.id.lv);
        ImageView cancel = window.findViewById(R.id.cancel);
        SimpleButton sure = window.findViewById(R.id.sure);
        // The copy is taken on opening because checkbox clicks edit planTitles itself.
        ArrayList<DiaryTitleEnity> savedPlans = new ArrayList<>(planTitles);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planTitles != null && planTitles.size() > 0) {
                    // Sure runs setPlanTitles with 1, which reaches changeTitles(2, 1) and then
                    // updateDiary's plan add.
                    setPlanTitles(planTitles, 1);

                    dialog.dismiss();

                } else {
                    showTip("请选择所属");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planTitles.clear();
                planTitles.addAll(savedPlans);
                dialog.dismiss();
            }
        });

        lv.setAdapter(new BelongAdapter(items));
        ToolsUtils.setListViewHeightBasedOnChildren(lv);

    }


    /**
     * Rows for the plan picker showing each candidate's status and day count, with a checkbox tied
     * to planTitles.
     */
    class BelongAdapter extends BaseAdapter {
        ArrayList<BelongEnity> BelongEnitys;

        public BelongAdapter(ArrayList<BelongEnity> beans) {
            this.BelongEnitys = beans;
        }

        @Override
        public int getCount() {
            return BelongEnitys.size();
        }

        @Override
        public Object getItem(int position) {
            return BelongEnitys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BelongAdapter.ViewHolder holder = null;
            if (convertView == null) {
                holder = new BelongAdapter.ViewHolder();
                convertView = LayoutInflater.from(DiaryChangeActivity.this).inflate(R.layout.item_manager_meet_belong, null);
                holder.layout = convertView.findViewById(R.id.lay);
                holder.img = convertView.findViewById(R.id.img);
                holder.title = convertView.findViewById(R.id.title);
                holder.tag = convertView.findViewById(R.id.tag);
                holder.state = convertView.findViewById(R.id.state);
                holder.checkBox = convertView.findViewById(R.id.cb_check);


                convertView.setTag(holder);
            } else {
                holder = (BelongAdapter.ViewHolder) convertView.getTag();
            }

            BelongEnity BelongEnity = BelongEnitys.get(position);
            holder.layout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.title.setText(BelongEnity.getName());

            // Status 2 (进行中, in progress) shows the day count as overdue when below 0, as "明日超期"
            // at 0, and as days remaining when above 0. For example, days -3 gives "已超期：3天".
            if (2 == BelongEnity.getStatus()) {
                holder.state.setText("进行中");
                holder.state.setTextColor(getResources().getColor(R.color.color_0bccae));
                holder.state.setBorderColor(getResources().getColor(R.color.color_0bccae));

                if (BelongEnity.getDays() < 0) {
                    setStatus(holder, R.drawable.bg_manager_chaqi, R.mipmap.glts_icon_chaoqi, "已超期：" + Math.abs(BelongEnity.getDays()) + "天", R.color.color_f6230c, true);
                } else if (BelongEnity.getDays() == 0) {
                    setStatus(holder, R.drawable.bg_manager_mingri, R.mipmap.glts_icon_mingrichaoqi, "明日超期", R.color.color_ffcc00, true);

                } else if (BelongEnity.getDays() > 0) {
                    setStatus(holder, R.drawable.bg_manager_shengyu, R.mipmap.glts_icon_shengyu, "剩余" + Math.abs(BelongEnity.getDays()) + "天", R.color.color_36cc3d, true);
                }
            } else if (1 == BelongEnity.getStatus()) {
                // Status 1 (未开始, not started) shows the days until the start; status 3 (已完成,
                // completed) hides the tag. Other statuses leave a reused row's styling as it was.
                holder.state.setText("未开始");
                holder.state.setTextColor(getResources().getColor(R.color.color_11cae6));
                holder.state.setBorderColor(getResources().getColor(R.color.color_11cae6));

                setStatus(holder, R.drawable.bg_manager_no_start, R.mipmap.glts_icon_weikaishi, Math.abs(BelongEnity.getDays()) + "天后开始", R.color.color_11cae6, true);


            } else if (3 == BelongEnity.getStatus()) {
                holder.state.setText("已完成");
                holder.state.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                holder.state.setBorderColor(getResources().getColor(R.color.color_f7f7f7));

                setStatus(holder, R.drawable.bg_manager_complete, R.mipmap.glts_icon_yiwancheng, "", 0, false);

            }

            ViewHolder finalHolder = holder;
            // The checked state comes from planTitles.contains on a fresh DiaryTitleEnity with the
            // candidate's id and name, so it depends on DiaryTitleEnity.equals; the add and remove
            // on click use the same comparison.
            DiaryTitleEnity diaryTitleEnity = new DiaryTitleEnity(BelongEnity.getId(), BelongEnity.getName());
            holder.checkBox.setChecked(planTitles.contains(diaryTitleEnity));
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.checkBox.isChecked()) {
                        planTitles.add(diaryTitleEnity);
                    } else {
                        if (planTitles.contains(diaryTitleEnity)) {
                            planTitles.remove(diaryTitleEnity);
                        }
                    }

                }
            });
            return convertView;
        }


        class ViewHolder {
            RelativeLayout layout;
            ImageView img;
            TextView title;
            TextView tag;
            SimpleButton state;
            CheckBox checkBox;

        }

        /**
         * Applies the background, icon and tag. tagColor is read only when the tag shows, which is
         * why status 3 can pass 0.
         */
        private void setStatus(BelongAdapter.ViewHolder holder, int bg, int img, String tag, int tagColor, boolean tagvisible) {
            holder.layout.setBackgroundResource(bg);
            holder.img.setBackgroundResource(img);
            if (tagvisible) {

                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText(tag);
                holder.tag.setTextColor(getResources().getColor(tagColor));

            } else {
                holder.tag.setVisibility(View.GONE);

            }

        }


    }

    /**
     * Rows of planTitles, each with a delete button.
     */
    class PlanAdapter extends BaseAdapter {
        List<DiaryTitleEnity> diaryTitleEnities;

        public PlanAdapter(List<DiaryTitleEnity> beans) {
            this.diaryTitleEnities = beans;
        }

        @Override
        public int getCount() {
            return diaryTitleEnities.size();
        }

        @Override
        public Object getItem(int position) {
            return diaryTitleEnities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PlanAdapter.ViewHolder holder = null;
            if (convertView == null) {
                holder = new PlanAdapter.ViewHolder();
                convertView = LayoutInflater.from(DiaryChangeActivity.this).inflate(R.layout.item_mamnger_meet_belong, null);
                holder.name = convertView.findViewById(R.id.name);

                holder.delete = convertView.findViewById(R.id.delete);

                convertView.setTag(holder);
            } else {
                holder = (PlanAdapter.ViewHolder) convertView.getTag();
            }


            DiaryTitleEnity EnitysEnity = diaryTitleEnities.get(position);

            holder.name.setText(EnitysEnity.getTitle());

            holder.delete.setVisibility(View.VISIBLE);

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deletedPlanId tells updateDiary which entry to drop. The title leaves
                    // planTitles and allTitles here, before setPlanTitles(…, 2) leads to the page
                    // rebuild in changeTitles.
                    deletedPlanId = EnitysEnity.getId();
                    planTitles.remove(EnitysEnity);
                    allTitles.remove(EnitysEnity);
                    setPlanTitles(planTitles, 2);
                }
            });

            return convertView;
        }


        class ViewHolder {
            TextView name;
            ImageView delete;


        }


    }

    class LeaderAdapter extends BaseAdapter {
        List<ManagerUnitBean> managerUnitBeans;

        public LeaderAdapter(List<ManagerUnitBean> beans) {
            this.managerUnitBeans = beans;
        }

        @Override
        public int getCount() {
            return managerUnitBeans.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return managerUnitBeans.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(DiaryChangeActivity.this).inflate(R.layout.item_diary_create_choose, null);
                holder.name = convertView.findViewById(R.id.name);

                holder.delete = convertView.findViewById(R.id.delete);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            ManagerUnitBean ManagerUnitBean = managerUnitBeans.get(position);

            holder.name.setText(ManagerUnitBean.getName());

            holder.delete.setVisibility(View.VISIBLE);

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing from leaders and then running setLeaders rebuilds leaderIds and the
                    // grid.
                    leaders.remove(ManagerUnitBean);
                    setLeaders(2, leaders);
                }
            });

            return convertView;
        }


        class ViewHolder {
            TextView name;
            ImageView delete;


        }
    }

    /**
     * Keeps the list view so that a delete can set a new adapter over the shortened persons list.
     * Names and ids are rebuilt after each delete.
     */
    class PersonAdapter extends BaseAdapter {
        List<ManagerUnitBean> managerUnitBeans;
        ConstraintHeightListView listView;

        public PersonAdapter(ConstraintHeightListView lv, List<ManagerUnitBean> beans) {
            this.managerUnitBeans = beans;
            this.listView = lv;
        }

        @Override
        public int getCount() {
            return managerUnitBeans.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return managerUnitBeans.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(DiaryChangeActivity.this).inflate(R.layout.item_diary_person, null);
                holder.name = convertView.findViewById(R.id.name);

                holder.delete = convertView.findViewById(R.id.delete);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            ManagerUnitBean ManagerUnitBean = managerUnitBeans.get(position);

            holder.name.setText(ManagerUnitBean.getName());

            holder.delete.setVisibility(View.VISIBLE);

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    persons.remove(ManagerUnitBean);
                    updatePersonText();
                    listView.setAdapter(new PersonAdapter(listView, persons));
                    ToolsUtils.setListViewHeightBasedOnChildren(listView);
                }
            });

            return convertView;
        }


        class ViewHolder {
            TextView name;
            ImageView delete;


        }
    }

    /**
     * Reads selfBuildTitles directly, so refreshSelfBuild only needs a new adapter to show
     * changes.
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
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SelfBuildViewHolder holder = null;
            if (convertView == null) {
                holder = new SelfBuildViewHolder();
                convertView = LayoutInflater.from(DiaryChangeActivity.this).inflate(R.layout.item_diary_selfbuild, null);
                holder.title = convertView.findViewById(R.id.title);
                holder.delete = convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (SelfBuildViewHolder) convertView.getTag();
            }

            DiaryTitleEnity diaryTitleEnity = selfBuildTitles.get(position);

            // A blank title leaves the field's text as it is.
            if (!TextUtils.isEmpty(diaryTitleEnity.getTitle())) {
                holder.title.setText(diaryTitleEnity.getTitle());
            }
            // A new focus listener for each bind ties the field to this row's title; the watcher
            // it attaches copies typing into the activity.
            holder.title.setOnFocusChangeListener(new SelfBuildFocusListener(DiaryChangeActivity.this, holder, position, diaryTitleEnity));


            SelfBuildViewHolder finalHolder = holder;
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A row with an empty field cannot be deleted, and neither can the only
                    // self-built title. A delete records deletedTitleId for updateDiary and sets
                    // newTitle so that changeTitles removes it from allTitles.
                    if (TextUtils.isEmpty(finalHolder.title.getText().toString())) {
                        showTip("此项不可删除");
                    } else {
                        if (selfBuildTitles.size() > 1) {
                            deletedTitleId = diaryTitleEnity.getId();
                            selfBuildTitles.remove(diaryTitleEnity);
                            newTitle = diaryTitleEnity;
                            refreshSelfBuild(2);
                        } else {
                            showTip("自建最后一项不可删除");
                        }
                    }
                }
            });

            return convertView;
        }


        class SelfBuildViewHolder {
            EditText title;
            ImageView delete;
        }
    }


}
