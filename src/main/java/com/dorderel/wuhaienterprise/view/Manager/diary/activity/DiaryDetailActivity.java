/*
 * Shows one work diary and lets the user page through its tasks, edit it or delete it. updateViews
 * reads the "id" extra and asks DiaryPresenter for the detail. The public showDetail takes the
 * resulting entity, fills the header and leader list, and splits task titles into
 * DiaryTitleFragment pages through setupPager. It then shows the first task with showDiary. The
 * arrows and page changes share pageIndex, selectedId and details to pick the task shown;
 * returning from the edit screen reloads everything, and onDeleted closes the screen with result
 * 1.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.FunctionViewPagerAdapter;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.DiaryTitleEnity;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDataEnity;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDetailDataEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.presenter.manager.DiaryPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.NoScrollViewPager;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiaryDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.has)
    ImageView has;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.content)
    TextView content;
    FunctionViewPagerAdapter pagerAdapter;
    @BindView(R.id.title_pager)
    NoScrollViewPager titlePager;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.state)
    SimpleButton state;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.progrsee)
    TextView progrsee;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.method)
    TextView method;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.leader)
    TextView leader;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Task id and name pairs, rebuilt by showDetail in the same order as details; paged three at a
     * time.
     */
    private ArrayList<DiaryTitleEnity> titles = new ArrayList<>();
    /**
     * Read from the "id" extra on every updateViews; sent as "id" for detail and delete requests
     * and passed on to the edit screen.
     */
    int diaryId;


    DiaryPresenter presenter;

    /**
     * Arrow visibility follows pageIndex: one page or none hides every arrow; otherwise the first
     * page hides the left arrow and the last page hides the right one. The adapter is created
     * once, and later calls swap fragments into it.
     */
    private void setupPager(List<Fragment> fragments) {
        if (fragments.size() <= 1) {
            left.setVisibility(View.INVISIBLE);
            has.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(pageIndex == 0 ? View.INVISIBLE : View.VISIBLE);
            int rightVisibility = pageIndex >= fragments.size() - 1 ? View.INVISIBLE : View.VISIBLE;
            has.setVisibility(rightVisibility);
            right.setVisibility(rightVisibility);
        }
        // Clears pager children before the adapter is reused with a new fragment list on a reload.
        titlePager.removeAllViews();
        if (pagerAdapter == null) {
            pagerAdapter = new FunctionViewPagerAdapter(getFragmentManager(), fragments);
            titlePager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }
        // Keeps every page alive; for example, 7 titles make 3 pages, so the limit is 3.
        titlePager.setOffscreenPageLimit(fragments.size());
        // pageIndex survives reloads because showDetail never resets it, so an edit-and-return
        // lands on the same page.
        titlePager.setCurrentItem(pageIndex);
        // Listeners from earlier calls are cleared first, so only one stays registered.
        titlePager.clearOnPageChangeListeners();
        titlePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pageIndex in step with swipes and programmatic moves, so the arrow
                // handlers index the right neighbouring pages.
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
                // The cast holds because showDetail only ever adds DiaryTitleFragment pages; the
                // new page's first title becomes the selection.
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
     * Index of the page titlePager shows; written by onPageSelected and read by setupPager and
     * both arrow handlers.
     */
    int pageIndex = 0;
    /**
     * Id of the selected task: the first title's id (or 0) after showDetail, else whatever
     * setSelectedId, a page change or an arrow click last stored.
     */
    int selectedId = 0;
    /**
     * First task id on the page an arrow moves to, passed to showDiary as the task to display.
     */
    int neighborId;
    /**
     * Start and end times of the task showDiary last displayed; stay empty until one is found.
     */
    String startTimeText = "", endTimeText = "";

    /**
     * Only type 0 adds the diary id; any other type yields an empty map. For example, with diaryId
     * 42, buildParams(0) gives {"id": 42}.
     */
    private HashMap<String, Object> buildParams(int type) {
        HashMap<String, Object> params = new HashMap<>();
        if (type == 0)
            params.put("id", diaryId);
        return params;
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Re-read on every call, including the reload triggered by onActivityResult.
        diaryId = getIntent().getExtras().getInt("id");
        String url = ApiConfig.BASE_URL + ApiPaths.DIARY_DETAIL;
        presenter.getDiaryDetail(url, buildParams(0));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_diary_detail;
    }

    /**
     * Replaced by each showDeleteDialog call; onDeleted dismisses it, so it expects the dialog to
     * have been shown first.
     */
    AlertDialog deleteDialog;

    /**
     * Lets another component record which task id is selected.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("工作日志详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.glts_btn_xiazai);
        // Created here, before updateViews can issue any request through it.
        presenter = new DiaryPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity reloads the diary, whatever the request or result
        // code.
        updateViews(false);
    }

    @OnClick({R.id.ll_back, R.id.iv_right, R.id.left, R.id.right, R.id.change, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                String url = ApiConfig.BASE_URL + ApiPaths.DIARY_DOWNLOAD;
                presenter.downloadDiary(url);

                break;
            // Takes the current selection and the previous page's first id, shows that task, then
            // moves the pager back one page and selects entry 1 on it; the arrow is hidden on page
            // 0.
            case R.id.left:
                DiaryTitleFragment fragment = (DiaryTitleFragment) pagerAdapter.getItem(pageIndex);
                selectedId = fragment.getSelectedId();
                DiaryTitleFragment fragment1 = (DiaryTitleFragment) pagerAdapter.getItem(pageIndex - 1);
                neighborId = fragment1.getFirstId();
                showDiary(selectedId, neighborId);
                titlePager.setOffscreenPageLimit(0);
                titlePager.setCurrentItem(pageIndex - 1);
                fragment1.selectPosition(1);
                break;
            // Mirror of the left arrow, targeting pageIndex + 1; the arrow is hidden on the last
            // page.
            case R.id.right:
                DiaryTitleFragment fragment2 = (DiaryTitleFragment) pagerAdapter.getItem(pageIndex);
                selectedId = fragment2.getSelectedId();
                DiaryTitleFragment fragment3 = (DiaryTitleFragment) pagerAdapter.getItem(pageIndex + 1);
                neighborId = fragment3.getFirstId();
                showDiary(selectedId, neighborId);
                titlePager.setOffscreenPageLimit(0);
                titlePager.setCurrentItem(pageIndex + 1);
                fragment3.selectPosition(1);
                break;
            case R.id.change:
                Intent intent = new Intent(this, DiaryChangeActivity.class);
                intent.putExtra("id", diaryId);
                // Request code 1; whatever comes back triggers the reload in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * The dialog is shown before its content view is set, so the window exists when findViewById
     * runs. Being non-cancelable, it closes only through its buttons. The confirm button does not
     * dismiss it; onDeleted does once the delete has gone through.
     */
    private void showDeleteDialog() {
        deleteDialog = new AlertDialog.Builder(this, R.style.DialogStyleBottom).create();
        deleteDialog.show();
        deleteDialog.setCancelable(false);
        Window window = deleteDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_yesorno);
        TextView title = window.findViewById(R.id.msg);
        TextView cancel = window.findViewById(R.id.left);
        TextView sure = window.findViewById(R.id.right);
        title.setText("确认删除？");
        cancel.setText("取  消");
        sure.setText("删  除");
        sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = ApiConfig.BASE_URL + ApiPaths.DIARY_DELETE;
                        presenter.deleteDiary(url, buildParams(0));
                    }
                }
        );
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Result code 1 tells the caller the diary no longer exists.
     */
    public void onDeleted() {
        deleteDialog.dismiss();
        showTip("已删除");
        setResult(1);
        finish();
    }


    /**
     * Rebuilds both lists from scratch. An empty details list leaves no task shown.
     */
    public void showDetail(ManagerDiaryDetailDataEnity enity) {
        // Both lists are cleared first so a reload replaces entries instead of appending to them.
        details.clear();
        titles.clear();
        title.setText(enity.getLogName());
        remark.setText(enity.getRemarks());
        String str = "";

        // Joins leader names with two spaces, for example A, B, C gives "A  B  C"; no leaders
        // gives an empty string.
        for (ManagerUnitBean name : enity.getLeader()) {
            str = str + ("".equals(str) ? name.getName() : ("  " + name.getName()));
        }
        leader.setText(str);

        for (ManagerDiaryDataEnity enity1 : enity.getDetails()) {

            // Each detail adds one title and one details entry, so both lists share indexes.
            if (TextUtils.isEmpty("" + (enity1.getId()))) {
                titles.add(new DiaryTitleEnity(enity1.getId(), enity1.getTaskName()));
            } else {
                titles.add(new DiaryTitleEnity(enity1.getId(), enity1.getTaskName()));

            }
            details.add(enity1);
        }

        // With no tasks the selection falls back to 0 and no task is shown.
        selectedId = titles.isEmpty() ? 0 : titles.get(0).getId();

        // Titles are shown three per page
        List<List<DiaryTitleEnity>> titlepager = ListUtils.splitList(titles, 3);
        List<Fragment> fragments = new ArrayList<>();
        // Each sublist is copied into a fresh ArrayList for newInstance; 7 titles give pages of 3,
        // 3 and 1.
        for (int i = 0; i < titlepager.size(); i++) {
            List<DiaryTitleEnity> subList = titlepager.get(i);
            ArrayList<DiaryTitleEnity> viewpager = new ArrayList<>();
            for (int j = 0; j < subList.size(); j++) {
                viewpager.add(subList.get(j));
            }
            DiaryTitleFragment f = new DiaryTitleFragment();
            DiaryTitleFragment fragment = f.newInstance(viewpager, false, "detail");
            fragments.add(fragment);
        }
        // Pages are set up before the first task is shown, and the arrows are reset for the new
        // page count.
        setupPager(fragments);
        if (!titles.isEmpty())
            showDiary(0, titles.get(0).getId());
    }

    ArrayList<ManagerDiaryDataEnity> details = new ArrayList<>();

    /**
     * Looks the task up by id alone, since the first argument is not read here. An id with no
     * matching detail leaves every view unchanged.
     */
    public void showDiary(int selectedId, int id) {
        for (int i = 0; i < details.size(); i++) {
            ManagerDiaryDataEnity enity = details.get(i);
            if (enity.getId() == id) {
                content.setText(enity.getWorkDetails());
                String name = "";
                for (ManagerDiaryDataEnity.WorkEmpNameBean bean : enity.getWorkEmpName()) {
                    // Worker names are joined with two spaces, the same way as the leader names.
                    name = name + ("".equals(name) ? bean.getName() : ("  " + bean.getName()));
                }
                person.setText(name);
                startTimeText = enity.getStartTime();
                endTimeText = enity.getEndTime();
                startTime.setText(startTimeText);
                endTime.setText(endTimeText);
                // The bar takes the finish speed as a number, while the text beside it shows the
                // raw value.
                bar.setProgress(Integer.valueOf(enity.getFinishSpeed()));
                progrsee.setText("" + enity.getFinishSpeed());
                problem.setText(enity.getQuestion());
                method.setText(enity.getSolution());
                // Finish types 0 to 3 map to four status labels; any other value keeps the label
                // from the previous task.
                if (enity.getFinishType() == 0) {
                    state.setText("沟通策划中");
                } else if (1 == enity.getFinishType()) {
                    state.setText("进行中");
                } else if (2 == enity.getFinishType()) {
                    state.setText("已终止");
                } else if (3 == enity.getFinishType()) {
                    state.setText("已完成");
                }

                // Stops at the first detail with a matching id.
                return;
            }
        }

    }
}
