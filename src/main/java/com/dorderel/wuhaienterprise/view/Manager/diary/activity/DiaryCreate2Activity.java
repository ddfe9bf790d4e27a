/*
 * Drives a screen for composing a work diary: a form with start and end times, a completion
 * status, and a progress value kept in step with a seek bar, plus lists of self-built titles,
 * chosen plans and chosen leaders. Titles from selfBuildTitles are merged into diaryTitles and
 * shown three per page in a horizontally paged RecyclerView whose paging goes through
 * DiaryCreatePresenter, while changePage and onPageChanged move the page and toggle the arrow
 * views. Person and leader picks come back from ManagerChooseActivity through the static
 * ManagerChooseLista list, and pendingTag, set before the launch, tells onResume which one to
 * fill. saveAndLoadDiary keeps one ManagerDiaryDataEnity per title id in diaryDataList and swaps
 * the form between them.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.TitlePagerAdapter;
import com.dorderel.wuhaienterprise.enity.DiaryTitleEnity;
import com.dorderel.wuhaienterprise.enity.ManagerChooseLista;
import com.dorderel.wuhaienterprise.enity.ManagerChooseaEntivity;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDataEnity;
import com.dorderel.wuhaienterprise.utils.DateUtils;
import com.dorderel.wuhaienterprise.utils.InputRangeFilter;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.mvp.presenter.BasePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.ConstraintHeightListView;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements DiaryCreatePresenter.DiaryCreateView, whose onPageChanged is overridden below to
 * update the paging arrows.
 */
public class DiaryCreate2Activity extends BaseActivity<BasePresenter> implements DiaryCreatePresenter.DiaryCreateView {

    @BindView(R.id.title_pager)
    RecyclerView recyclerView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Created here rather than injected. bindDiaryList attaches it to the title RecyclerView, and
     * changePage and onPageChanged ask it to scroll or for the total page count.
     */
    private DiaryCreatePresenter presenter = new DiaryCreatePresenter();

    @BindView(R.id.iv_titile)
    TextView ivTitile;
    /**
     * Titles shown in the paged strip. bindDiaryList may swap this reference for a new list and
     * takes the id of its last element as currentId.
     */
    private ArrayList<DiaryTitleEnity> diaryTitles = new ArrayList<>();
    @Inject
    com.dl7.recycler.b.b_2 recyclerAdapter;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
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
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.method)
    EditText method;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.progrsee)
    EditText progrsee;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.has)
    ImageView has;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.complete)
    SimpleButton complete;
    @BindView(R.id.sb_leader)
    SimpleButton sbLeader;
    @BindView(R.id.gv_leader)
    GridView gvLeader;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.sb_plan)
    SimpleButton sbPlan;
    @BindView(R.id.lv_plan)
    MyListView lvPlan;

    int pageIndex = 0;
    /**
     * Saved form contents. After saveAndLoadDiary runs it holds at most one entry per title id. An
     * entry exists only for a title whose work text was non-empty when the user left it.
     */
    ArrayList<ManagerDiaryDataEnity> diaryDataList = new ArrayList<>();
    /**
     * Completion status parsed from the checked radio button's tag. saveAndLoadDiary maps 0 to 3
     * back to rbOne, rbIng, rbStop and rbDone.
     */
    int finishType = 0;
    /**
     * Both times are held as "yyyy-MM-dd HH:mm" strings converted in showTimeDialog. The end time
     * can only be picked once the start time is non-empty.
     */
    String startTimeValue;
    String endTimeValue;
    @BindView(R.id.lv_self_build)
    MyListView lvSelfBuild;

    @BindView(R.id.sb_diary)
    SimpleButton sbDiary;
    ArrayList<DiaryTitleEnity> selfBuildTitles = new ArrayList<>();
    SelfBuildAdapter selfBuildAdapter;
    /**
     * Self-built titles get negative ids counting down from here. initViews adds -1, and each
     * later add press decrements first, giving -2, then -3, and so on.
     */
    int tempId = -1;
    /**
     * Overwritten in SelfBuildAdapter.getView, so it holds the EditText of whichever row was bound
     * last.
     */
    EditText currentTitleEdit;
    TitlePagerAdapter titlePagerAdapter;
    DiaryTitleEnity selectedTitle;
    /**
     * Set by bindDiaryList to the id of the last title in diaryTitles, or through setCurrentId.
     */
    int currentId;
    int lastId;
    DiaryTitleAdapter titleAdapter;
    /**
     * Total pages of the title strip, read from the presenter in a runnable that bindDiaryList
     * posts. While it is still 0, changePage cannot move forward.
     */
    int pageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_create2;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        setStatusBarBackground(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("工作日志创建");
        // Each check change reparses finishType from the button's tag. Every radio button's tag
        // must therefore hold an integer string, or Integer.valueOf throws NumberFormatException.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton btn = findViewById(group.getCheckedRadioButtonId());
                finishType = Integer.valueOf(btn.getTag().toString());
            }
        });
        progrsee.setFilters(new InputFilter[]{new InputRangeFilter(0, 100)});
        // Keeps the seek bar in step with typed progress. Clearing the field writes "0" back and
        // moves the cursor to the end, so the text is never left empty and saveAndLoadDiary can
        // parse it. That setText reruns this watcher, which then takes the non-empty branch.
        progrsee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    bar.setProgress(Integer.valueOf(s.toString()));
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
        // Mirrors the bar into the text field. That text change runs the watcher above, which sets
        // the bar to the value it already holds.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progrsee.setText("" + progress);
                progrsee.setSelection(progrsee.getText().length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The default diary name is today's date in year-month-day form followed by a fixed
        // suffix.
        name.setText(DateUtils.getCurrentTime("yyyy年MM月dd日") + "工作日志");
        // Seeds one blank self-built title with id -1. refreshSelfBuildList also merges it into
        // diaryTitles, so the first strip is never built from an empty list.
        selfBuildTitles.add(new DiaryTitleEnity(tempId, ""));
        refreshSelfBuildList();
    }


    @Override
    protected void onNetworkChange(boolean connected) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a pick started from the person or leader row, and only if the chooser
        // left a non-empty static list. The picks are read from that static list rather than from
        // an activity result.
        if (("sb_leader".equals(pendingTag) || "person".equals(pendingTag)) && ManagerChooseLista.chooseList != null && ManagerChooseLista.getChooseList().size() > 0) {
            if ("sb_leader".equals(pendingTag)) {
                // Leaders are appended, and setLeaderList then drops repeats, so choosing the same
                // person twice keeps one entry.
                leaderList.addAll(ManagerChooseLista.getChooseList());
                setLeaderList(leaderList);
            } else {
                personList.addAll(ManagerChooseLista.getChooseList());
                if (personList.size() > 0) {
                    // Rebuilds personList without repeats (by equals) while joining names with two
                    // spaces. Picks A, B, A give the text "A  B".
                    List<ManagerChooseaEntivity> temp = new ArrayList<>(personList.size());
                    String tempp = "";
                    for (ManagerChooseaEntivity entivity : personList) {
                        if (!temp.contains(entivity)) {
                            temp.add(entivity);
                            tempp = tempp + ("".equals(tempp) ? entivity.getName() : "  " + entivity.getName());
                        }
                    }
                    person.setText(tempp);
                    // Once someone is chosen, the person row's icon switches to the edit icon.
                    ivPerson.setBackgroundResource(R.mipmap.glts_btn_bianji);
                    personList.clear();
                    personList.addAll(temp);
                } else {
                    person.setText("");
                    person.setHint("请选择");
                    ivPerson.setBackgroundResource(R.mipmap.glts_btn_shuru_jinru);
                }
            }
            // Clearing the static list and pendingTag stops the same picks from being added again
            // on a later resume.
            ManagerChooseLista.setChooseList(null);
            pendingTag = "";
        }

    }

    /**
     * Both lists accumulate across picks. A returning pick never clears them; it only deduplicates
     * them.
     */
    List<ManagerChooseaEntivity> leaderList = new ArrayList<>();
    List<ManagerChooseaEntivity> personList = new ArrayList<>();

    @OnClick({2131297251, 2131297848, 2131297846, 2131297847, 2131297631, 2131297202, 2131296969, 2131297760,
            2131297988, 2131296741, 2131296626})
    public void onViewClicked(View view) {
        // Returns before any case runs whenever AndroidApplication.isFastClick reports true.
        if (AndroidApplication.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.right:
                changePage(2);
                break;
            case R.id.sb_diary:
                // Decrementing before adding gives the new title an id that no earlier self-built
                // title has used.
                tempId--;
                selfBuildTitles.add(new DiaryTitleEnity(tempId, ""));
                refreshSelfBuildList();
                break;
            case R.id.sb_plan:
                showBelongDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.left:
                changePage(1);
                break;
            case R.id.person:
                // The person and leader cases send identical bundles. Only pendingTag differs, and
                // onResume uses it to route the returned picks.
                pendingTag = "person";
                bundle.putInt("start", 0);
                bundle.putString("title", "组织机构");
                bundle.putString("type", "1");
                bundle.putBoolean("check", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.sb_leader:
                pendingTag = "sb_leader";
                bundle.putInt("start", 0);
                bundle.putString("title", "组织机构");
                bundle.putString("type", "1");
                bundle.putBoolean("check", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.start_time:
                showTimeDialog("start");
                break;
            case R.id.end_time:
                // The end time is checked against the start time in showTimeDialog, so it is
                // refused until a start time exists.
                if (TextUtils.isEmpty(startTimeValue)) {
                    showToast("请先选择开始时间");
                    break;
                }
                showTimeDialog("end");
                break;
            case R.id.complete:
                // This case only shows the toast and closes the screen. Nothing else is done with
                // diaryDataList or the form here.
                showToast("创建完成");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Records which picker was opened last: "person", "sb_leader", or empty when no pick is
     * pending.
     */
    String pendingTag = "";

    /**
     * 显示时间选择对话框
     */
    private void showTimeDialog(String tag) {
        // The dialog is shown before its window is configured, so the content view set below
        // replaces the dialog's own layout. It is not cancelable, so only an accepted time in
        // onFinish closes it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        // An alpha of 0.9 makes the whole dialog window slightly translucent.
        params.alpha = 0.9f;
        window.setAttributes(params);
        //设置内容
        window.setContentView(R.layout.dialog_manager_time_select);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, giving full width and
        // the content's height.
        window.setLayout(-1, -2);


        TimeSelectorView timeSelectorView = (TimeSelectorView) window.findViewById(R.id.time);
        timeSelectorView.setVisibility(View.VISIBLE);
        timeSelectorView.setListener(new TimeSelectorView.TimeSelectListener() {

            @Override
            public void onTimeSelected(String time) {
                // Each selection converts the picker's year-month-day-hour-minute text to
                // "yyyy-MM-dd HH:mm" and stores it in the field matching this dialog's tag. The
                // visible time text changes only in onFinish.
                if ("start".equals(tag)) {
                    startTimeValue = DateUtils.convertFormat(time, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                } else {
                    endTimeValue = DateUtils.convertFormat(time, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                }
            }

            @Override
            public void onFinish() {
                // A start time is refused when compareTime(start, now) returns "大于". An end time
                // is refused when compareTime(end, start) returns "等于" or "大于". After a refusal
                // the dialog stays open for another pick.
                if ("start".equals(tag)) {
                    String time = DateUtils.compareTime(startTimeValue, DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    if ("大于".equals(time)) {
                        showToast("开始时间必须在当前时间之后");
                    } else {
                        startTime.setText(startTimeValue);
                        dialog.dismiss();
                    }
                } else {
                    String time = DateUtils.compareTime(endTimeValue, startTimeValue, "yyyy-MM-dd HH:mm");
                    if ("等于".equals(time) || "大于".equals(time)) {
                        showToast("截止时间必须在开始时间之后");
                    } else {
                        endTime.setText(endTimeValue);
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Saves the form under currentId and fills it from the entry for nextId. Here currentId is the
     * parameter, which shadows the field. Nothing is saved when the work text is empty, so a blank
     * title keeps any entry it had before.
     */
    public void saveAndLoadDiary(int currentId, int nextId) {
        String tss = currentId + " ss  " + nextId + " a " + diaryDataList.size();
        if (!TextUtils.isEmpty(content.getText().toString())) {
            ManagerDiaryDataEnity diaryDataEnity = new ManagerDiaryDataEnity();
            diaryDataEnity.setId(currentId);
            diaryDataEnity.setWorkDetails(content.getText().toString());
            diaryDataEnity.setStartTime(startTimeValue);
            diaryDataEnity.setEndTime(endTimeValue);
            diaryDataEnity.setFinishType(finishType);
            // Integer.valueOf needs progrsee to hold digits. The watcher in initViews keeps it at
            // "0" rather than empty.
            diaryDataEnity.setFinishSpeed(Integer.valueOf(progrsee.getText().toString()));
            diaryDataEnity.setQuestion(problem.getText().toString());
            diaryDataEnity.setSolution(method.getText().toString());
            // Walks backwards so removing an entry does not shift the indexes still to be visited.
            // The fresh entry is then appended, leaving one entry for currentId.
            for (int k = diaryDataList.size() - 1; k >= 0; k--) {
                if (diaryDataList.get(k).getId() == currentId) {
                    diaryDataList.remove(k);
                }
            }
            diaryDataList.add(diaryDataEnity);
        }
        tss = currentId + " ss  " + nextId + " a " + diaryDataList.size();
        // drop later entries that repeat an earlier id
        for (int i = 0; i < diaryDataList.size() - 1; i++) {
            for (int j = diaryDataList.size() - 1; j > i; j--) {
                if (diaryDataList.get(j).getId() == (diaryDataList.get(i).getId())) {
                    diaryDataList.remove(j);
                }
            }
        }
        tss = currentId + " ss  " + nextId + " a " + diaryDataList.size();
        // Each non-matching entry visited before the match clears the form, and the match refills
        // it and returns. With entries for ids 3 and 5, nextId 5 shows entry 5, nextId 7 ends with
        // a blank form, and an empty list leaves the form untouched.
        for (int i = 0; i < diaryDataList.size(); i++) {
            ManagerDiaryDataEnity dataEnity = diaryDataList.get(i);
            if (dataEnity.getId() == nextId) {
                content.setText(dataEnity.getWorkDetails());
                startTimeValue = dataEnity.getStartTime();
                endTimeValue = dataEnity.getEndTime();
                startTime.setText(startTimeValue);
                endTime.setText(endTimeValue);
                bar.setProgress(dataEnity.getFinishSpeed());
                progrsee.setText(String.valueOf(dataEnity.getFinishSpeed()));
                problem.setText(dataEnity.getQuestion());
                method.setText(dataEnity.getSolution());
                // A status outside 0 to 3 leaves whichever radio button was already checked.
                if (dataEnity.getFinishType() == 0) {
                    rbOne.setChecked(true);
                } else if (1 == dataEnity.getFinishType()) {
                    rbIng.setChecked(true);
                } else if (2 == dataEnity.getFinishType()) {
                    rbStop.setChecked(true);
                } else if (3 == dataEnity.getFinishType()) {
                    rbDone.setChecked(true);
                }
                return;
            } else {
                // The clear also empties person and remark, which are neither saved nor restored
                // above.
                content.setText("");
                person.setText("");
                startTimeValue = "";
                endTimeValue = "";
                startTime.setText(startTimeValue);
                endTime.setText(endTimeValue);
                bar.setProgress(0);
                progrsee.setText("0");
                problem.setText("");
                method.setText("");
                remark.setText("");
            }
        }
        String mess = diaryDataList.size() + "   " + diaryDataList.toString();
    }

    /**
     * A type of 1 pages back and any other value pages forward, staying between 1 and pageCount.
     * The adapter's position becomes currentPage*3-1, the last slot of a three-title page, so page
     * 2 gives 5.
     */
    private void changePage(int type) {
        if (type == 1) {
            if (currentPage > 1) {
                currentPage--;
                presenter.scrollToPage(1, currentPage);
                titleAdapter.setCurrentPosition((currentPage) * 3 - 1);
            }
        } else {
            if (currentPage < pageCount) {
                currentPage++;
                presenter.scrollToPage(2, currentPage);
                titleAdapter.setCurrentPosition((currentPage) * 3 - 1);
            }
        }


        String mess = "" + currentPage;
    }

    /**
     * One-based page of the title strip, kept between 1 and pageCount by changePage.
     */
    int currentPage = 1;

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    /**
     * Only tag 1 merges the self-built titles into diaryTitles. temp starts as diaryTitles and
     * replaces diaryTitles for every tag.
     */
    private void bindDiaryList(int tag) {
        ArrayList<DiaryTitleEnity> temp = diaryTitles;
        String mess = diaryTitles.size() + "  " + diaryTitles.toString() + "   \n" + selfBuildTitles.toString();
        if (tag == 1) {
            diaryTitles.addAll(selfBuildTitles);
            temp = (ArrayList<DiaryTitleEnity>) ListUtils.removeDuplicates(diaryTitles);
            mess = temp.size() + "  " + temp.toString() + "   \n" + selfBuildTitles.toString();
        }
        diaryTitles = temp;
        mess = diaryTitles.size() + "  " + diaryTitles.toString() + "   \n" + selfBuildTitles.toString();

        // get fails on an empty list. initViews seeds one self-built title, and the row delete
        // button refuses to remove the last one, which keeps this list non-empty.
        currentId = diaryTitles.get(diaryTitles.size() - 1).getId();

        // A new layout manager and a new DiaryTitleAdapter are built on each call, so the whole
        // strip is redrawn from diaryTitles every time either title list changes.
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(1, 3);
        recyclerView.setLayoutManager(manager);
        presenter.attachToRecyclerView(recyclerView);
        titleAdapter = new DiaryTitleAdapter(this, diaryTitles);
        recyclerView.setAdapter(titleAdapter);
        recyclerView.setHorizontalScrollBarEnabled(true);
        // Posted so the presenter counts pages only after the RecyclerView has taken the new
        // adapter.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageCount = presenter.getTotalPageCount();
            }
        });
        // More than three titles means more than one page, so the forward arrow and has are shown.
        // left is not touched here; onPageChanged sets it once paging happens.
        if (diaryTitles.size() > 3) {
            has.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);

        } else {
            left.setVisibility(View.INVISIBLE);
            has.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onPageChanged(int index) {
        // The presenter's index is zero-based. The first page hides only the back arrow, the last
        // page hides the forward arrow and has, and a middle page shows all three. With three
        // pages, index 2 is the last-page case.
        int currentIndex = index + 1;
        if (currentIndex == 1) {
            left.setVisibility(View.INVISIBLE);
            has.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
        } else if (currentIndex == presenter.getTotalPageCount()) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
            has.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            has.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows for selfBuildTitles, each an editable title with a delete button. It reads the
     * activity's list directly, so refreshSelfBuildList only needs to set a new instance.
     */
    class SelfBuildAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return selfBuildTitles.size();
        }

        @Override
        public Object getItem(int i) {
            return selfBuildTitles.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SelfBuildViewHolder holder;
            if (null == view) {
                holder = new SelfBuildViewHolder();
                view = LayoutInflater.from(DiaryCreate2Activity.this).inflate(R.layout.item_diary_selfbuild, null);
                holder.title = (EditText) view.findViewById(R.id.title);
                holder.delete = view.findViewById(R.id.delete);
                view.setTag(holder);
            } else {
                holder = (SelfBuildViewHolder) view.getTag();
            }
            currentTitleEdit = holder.title;
            DiaryTitleEnity title = selfBuildTitles.get(i);
            // Only a non-empty title is written into the field.
            if (!TextUtils.isEmpty(title.getTitle())) {
                holder.title.setText(title.getTitle());
            }
            // Removing the previous watcher before adding a new one keeps a recycled EditText from
            // collecting one watcher per bind.
            if (holder.watcher != null) {
                holder.title.removeTextChangedListener(holder.watcher);
            }
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    for (DiaryTitleEnity enity : diaryTitles) {
                        if (enity.getId() == title.getId()) {
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder.title.addTextChangedListener(holder.watcher);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refuses to delete the only remaining row. A deleted title leaves both
                    // selfBuildTitles and diaryTitles, and the list and the strip are then
                    // rebuilt.
                    if (selfBuildTitles.size() > 1) {
                        selfBuildTitles.remove(title);
                        diaryTitles.remove(title);
                        refreshSelfBuildList();
                    } else {
                        showToast("最后一项不可删除");
                    }
                }
            });
            return view;
        }

        class SelfBuildViewHolder {
            EditText title;
            ImageView delete;
            TextWatcher watcher;
        }
    }

    /**
     * Returns the package part of the default input method id from secure settings, which is the
     * text before the first "/". It returns null when the setting is empty or missing.
     */
    private String getCurrentInputMethod(Context context) {
        String current_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        String str1 = "mDefaultInputMethodCls=" + current_id;
        String default_input_method = null;
        String str2 = null;
        if (!TextUtils.isEmpty(current_id)) {
            str2 = current_id.split("/")[0];
            default_input_method = "mDefaultInputMethodPkg=" + str2;
        }
        return str2;
    }

    /**
     * Rows of the plan dialog opened by showBelongDialog. Checking a row adds its BelongItem to
     * selectedBelongs.
     */
    class BelongAdapter extends BaseAdapter {
        ArrayList<BelongItem> items;

        public BelongAdapter(ArrayList<BelongItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BelongViewHolder holder;
            if (view == null) {
                holder = new BelongViewHolder();
                view = LayoutInflater.from(DiaryCreate2Activity.this).inflate(R.layout.item_manager_meet_belong, null);
                holder.layout = (RelativeLayout) view.findViewById(R.id.lay);
                holder.icon = (ImageView) view.findViewById(R.id.img);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.tag = (TextView) view.findViewById(R.id.tag);
                holder.state = (SimpleButton) view.findViewById(R.id.state);
                holder.checkBox = (CheckBox) view.findViewById(R.id.cb_check);
                view.setTag(holder);
            } else {
                holder = (BelongViewHolder) view.getTag();
            }
            BelongItem item = items.get(i);
            // Layout and checkbox are made visible on every bind because rows are recycled. Type 1
            // picks its tag text from the state code, while types 2 to 4 set status text and
            // colors directly. For type "1", state "3" and date "3", the tag reads "剩余3天".
            holder.layout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.title.setText(item.getTitle());
            //事件类型（1已开始2未开始3创建中4已完成）
            //事件状态（1已超期2明日超期3剩余）
            if ("1".equals(item.getType())) {
                holder.state.setText("进行中");
                holder.state.setTextColor(getResources().getColor(R.color.color_0bccae));
                holder.state.setBorderColor(getResources().getColor(R.color.color_0bccae));
                if ("1".equals(item.getState())) {//1已超期
                    setItemStyle(holder, R.drawable.bg_manager_chaqi, R.mipmap.glts_icon_chaoqi, "已超期：" + item.getDate() + "天", R.color.color_f6230c,
                            true, item.getDate() + "天");
                } else if ("2".equals(item.getState())) {//2明日超期
                    setItemStyle(holder, R.drawable.bg_manager_mingri, R.mipmap.glts_icon_mingrichaoqi, "明日超期", R.color.color_ffcc00,
                            true, item.getDate());
                } else if ("3".equals(item.getState())) {//3剩余
                    setItemStyle(holder, R.drawable.bg_manager_shengyu, R.mipmap.glts_icon_shengyu, "剩余" + item.getDate() + "天", R.color.color_36cc3d,
                            true, item.getDate());
                }
            } else if ("2".equals(item.getType())) {// 2未开始
                holder.state.setText("未开始");
                holder.state.setTextColor(getResources().getColor(R.color.color_11cae6));
                holder.state.setBorderColor(getResources().getColor(R.color.color_11cae6));
                setItemStyle(holder, R.drawable.bg_manager_no_start, R.mipmap.glts_icon_weikaishi, item.getDate() + "天后开始", R.color.color_11cae6,
                        true, item.getDate());

            } else if ("3".equals(item.getType())) {// 3创建中
                holder.state.setText("创建中");
                holder.state.setTextColor(getResources().getColor(R.color.color_a380f3));
                holder.state.setBorderColor(getResources().getColor(R.color.color_a380f3));
                setItemStyle(holder, R.drawable.bg_manager_creat, R.mipmap.glts_icon_chuangjianzhong, "", 0,
                        false, item.getDate());
            } else if ("4".equals(item.getType())) {//4已完成
                holder.state.setText("已完成");
                holder.state.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                holder.state.setBorderColor(getResources().getColor(R.color.color_f7f7f7));
                setItemStyle(holder, R.drawable.bg_manager_complete, R.mipmap.glts_icon_yiwancheng, "", 0,
                        false, item.getDate());
            }
            // The listener captures this holder and item. A checked box appends the item after
            // dropping any entry with the same id, and an unchecked one removes it. Only the
            // remove checks contains first.
            final BelongViewHolder finalHolder = holder;
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalHolder.checkBox.isChecked()) {
                        for (int k = selectedBelongs.size() - 1; k >= 0; k--) {
                            if (selectedBelongs.get(k).getId() == item.getId()) {
                                selectedBelongs.remove(k);
                            }
                        }
                        selectedBelongs.add(item);
                    } else {
                        if (selectedBelongs.contains(item)) {
                            selectedBelongs.remove(item);
                        }
                    }
                    String mess = selectedBelongs.toString();
                }
            });
            return view;
        }

        /**
         * 设置不同的状态显示
         *
         * @param holder
         * @param bg
         * @param icon
         * @param state
         * @param textColor
         */
        private void setItemStyle(BelongViewHolder holder, int bg, int icon, String state, int textColor, boolean show, String date) {
            // With show false the tag view is gone and textColor is never resolved, which is why
            // types 3 and 4 can pass 0.
            holder.layout.setBackgroundResource(bg);
            holder.icon.setBackgroundResource(icon);
            if (show) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText(state);
                holder.tag.setTextColor(getResources().getColor(textColor));
            } else {
                holder.tag.setVisibility(View.GONE);
            }
        }


        class BelongViewHolder {
            RelativeLayout layout;
            ImageView icon;
            TextView title;
            TextView tag;
            SimpleButton state;
            CheckBox checkBox;
        }
    }

    /**
     * A plan entry in the dialog. It overrides only toString, so list remove and contains match
     * the same instance, not equal fields. Its type and state codes follow the comment in
     * BelongAdapter.getView.
     */
    private class BelongItem implements Serializable {

        String title;

        String type;

        String date;

        String state;

        /**
         * Compared by value only in the checkbox handler, which drops an older entry with the same
         * id before adding the new one.
         */
        int id;

        public BelongItem(String title, String type, String date, String state, int id) {
            this.title = title;
            this.type = type;
            this.date = date;
            this.state = state;
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "workEnity{" +
                    "title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", date='" + date + '\'' +
                    ", state='" + state + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Sets a fresh SelfBuildAdapter over selfBuildTitles, then merges those titles into the strip
     * through bindDiaryList(1).
     */
    private void refreshSelfBuildList() {
        if (selfBuildTitles.size() > 0) {
            lvSelfBuild.setVisibility(View.VISIBLE);
            selfBuildAdapter = new SelfBuildAdapter();
            lvSelfBuild.setAdapter(selfBuildAdapter);
        } else {
            lvSelfBuild.setVisibility(View.GONE);
        }

        bindDiaryList(1);
    }

    /**
     * Plans checked in the dialog. The list is shared by BelongAdapter, the dialog's confirm
     * button and PlanAdapter's delete buttons, and it is kept when the dialog is cancelled.
     */
    ArrayList<BelongItem> selectedBelongs = new ArrayList<>();

    private void showBelongDialog() {
        // Built like the time dialog: shown first, then given its own content, bottom gravity and
        // full width.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000000);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        params.alpha = 0.9f;
        window.setAttributes(params);
        //设置内容
        window.setContentView(R.layout.dialog_manager_belong);
        window.setLayout(-1, -2);
        ListView listView = (ConstraintHeightListView) window.findViewById(R.id.lv);
        ImageView cancel = window.findViewById(R.id.cancel);
        SimpleButton sure = window.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one checked plan; otherwise it shows a toast and keeps
                // the dialog open.
                if (selectedBelongs == null || selectedBelongs.size() <= 0) {
                    showToast("请选择所属");
                } else {
                    setPlanList(selectedBelongs, 1);
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog lists these six fixed entries, which are rebuilt each time it opens.
        ArrayList<BelongItem> items = new ArrayList<>();
        items.add(new BelongItem("管理提升", "1", "1", "1", 1));
        items.add(new BelongItem("班组建设", "1", "2", "2", 2));
        items.add(new BelongItem("管理提升", "1", "3", "3", 3));
        items.add(new BelongItem("APP设计", "2", "10", "0", 4));
        items.add(new BelongItem("大后台设计", "3", "0", "0", 5));
        items.add(new BelongItem("APP扩容", "4", "0", "0", 6));
        BelongAdapter adapter = new BelongAdapter(items);
        listView.setAdapter(adapter);
        ListUtils.setListViewHeight(listView);

    }

    /**
     * The PlanAdapter gets the list passed in, which from both callers is selectedBelongs itself.
     * An empty list hides the view. bindDiaryList(2) then redraws the strip without merging the
     * self-built titles again.
     */
    private void setPlanList(List<BelongItem> selectedBelongs, int flag) {
        if (selectedBelongs.size() > 0) {
            lvPlan.setVisibility(View.VISIBLE);
            lvPlan.setAdapter(new PlanAdapter(selectedBelongs));
        } else {
            lvPlan.setVisibility(View.GONE);
        }
        bindDiaryList(2);
    }

    /**
     * Rows of chosen plans, each with a delete button.
     */
    class PlanAdapter extends BaseAdapter {
        List<BelongItem> items;

        public PlanAdapter(List<BelongItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PlanViewHolder holder;
            if (null == view) {
                holder = new PlanViewHolder();
                view = LayoutInflater.from(DiaryCreate2Activity.this).inflate(R.layout.item_mamnger_meet_belong, null);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.delete = (ImageView) view.findViewById(R.id.delete);
                view.setTag(holder);
            } else {
                holder = (PlanViewHolder) view.getTag();
            }
            BelongItem item = items.get(i);
            holder.name.setText(item.getTitle());
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item from the activity's selectedBelongs, the same list this
                    // adapter shows, then rebuilds the list view, which is hidden once the list is
                    // empty.
                    selectedBelongs.remove(item);
                    setPlanList(selectedBelongs, 2);
                }
            });
            return view;
        }

        class PlanViewHolder {
            TextView name;
            ImageView delete;
        }
    }

    /**
     * Drops repeats by equals while keeping first-seen order, writes the result back into the same
     * list, and shows it in the grid. Picks A, B, A become A, B. An empty list hides the grid.
     */
    private void setLeaderList(List<ManagerChooseaEntivity> leaderList) {
        if (leaderList.size() > 0) {
            gvLeader.setVisibility(View.VISIBLE);
            List<ManagerChooseaEntivity> temp = new ArrayList<>(leaderList.size());
            for (ManagerChooseaEntivity entivity : leaderList) {
                if (!temp.contains(entivity)) {
                    temp.add(entivity);
                }
            }
            leaderList.clear();
            leaderList.addAll(temp);
            gvLeader.setAdapter(new LeaderAdapter(leaderList));
            ListUtils.setGridViewHeight(gvLeader);
        } else {
            gvLeader.setVisibility(View.GONE);
        }
    }

    /**
     * Chosen leaders, one grid cell each, with a delete button.
     */
    class LeaderAdapter extends BaseAdapter {
        List<ManagerChooseaEntivity> items;

        public LeaderAdapter(List<ManagerChooseaEntivity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LeaderViewHolder holder;
            if (null == view) {
                holder = new LeaderViewHolder();
                view = LayoutInflater.from(DiaryCreate2Activity.this).inflate(R.layout.item_diary_create_choose, null);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.delete = (ImageView) view.findViewById(R.id.delete);
                view.setTag(holder);
            } else {
                holder = (LeaderViewHolder) view.getTag();
            }
            ManagerChooseaEntivity item = items.get(i);
            holder.name.setText(item.getName());
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item from the activity's leaderList, the list this adapter was
                    // given, and redraws the grid through setLeaderList.
                    leaderList.remove(item);
                    setLeaderList(leaderList);
                }
            });
            return view;
        }

        class LeaderViewHolder {
            TextView name;
            ImageView delete;
        }
    }
}
