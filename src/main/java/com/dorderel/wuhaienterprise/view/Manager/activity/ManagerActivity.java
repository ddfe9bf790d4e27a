/*
 * Shows the management home screen: a title bar, up to two grids of charts, a notice list and a
 * task list, plus buttons that open related screens. initViews creates the presenter, and
 * updateViews asks it to load the home data. The loaded data comes back through bindData, which
 * fills the grids and both lists or hides the sections that are empty. Lifecycle callbacks pause
 * and resume any chart player that is playing in a visible grid. Screens launched with request
 * code 34 cause a reload when they return result code 1.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.ChartGridAdapter;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.api.ApiUrls;
import com.dorderel.wuhaienterprise.enity.ManageLookEnity;
import com.dorderel.wuhaienterprise.enity.ManagerEnity;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity.MyFilesActivity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryActivity;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetingActivity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.ManagerTaskActivity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.ManagerTaskDetailActivity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.TaskCreateActivity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerPresenter;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.MyTextView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import java.util.HashMap;
import java.util.List;

public class ManagerActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.lv_work)
    MyListView lvWork;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.lv_notice)
    MyListView lvNotice;
    @BindView(R.id.my_log)
    LinearLayout myLog;
    @BindView(R.id.my_mail)
    LinearLayout myMail;
    @BindView(R.id.my_file)
    LinearLayout myFile;
    @BindView(R.id.create)
    SimpleButton create;
    @BindView(R.id.gv_one)
    GridView gvOne;
    @BindView(R.id.gv_two)
    GridView gvTwo;
    @BindView(R.id.meet)
    SimpleButton meet;
    @BindView(R.id.plan)
    SimpleButton plan;
    @BindView(R.id.set)
    SimpleButton set;

    /**
     * Receives this activity in its constructor and is then used to fetch the home data.
     */
    ManagerPresenter presenter;
    /**
     * These lists hold the first and second parts of the split chart data; they are only set when
     * the split gives at least two parts.
     */
    List<ManageLookEnity> oneList;
    List<ManageLookEnity> twoList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manager;
    }

    @Override
    protected void updateViews(boolean isRefreshing) {
        // Both sizes sent below are 5, so each list is asked for at most five items before the
        // extra "more" row is added.
        String url = ApiConfig.BASE_URL + ApiPaths.MANAGER_HOME;
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskSize", 5);
        map.put("publicitySize", 5);
        // presenter is created in initViews, which runs before this.
        presenter.loadManagerData(url, map);

    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("管理提升");
        // Created here because updateViews needs it.
        presenter = new ManagerPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from a request with code 34 and result code 1 triggers a reload; both the
        // settings screen and the files screen are started with code 34.
        if (requestCode == 34 && resultCode == 1) {
            updateViews(false);
        }
    }

    public void bindData(ManagerEnity.DataBean data) {
        // An empty chart list leaves both grids exactly as they were before.
        List<ManageLookEnity> chartDatas = data.getChartData();
        if (chartDatas.size() > 0) {
            bindChartGrids(chartDatas);
        }

        List<ManagerEnity.DataBean.PublicityBean> publicitys = data.getPublicity();
        if (publicitys.size() > 0) {
            llNotice.setVisibility(View.VISIBLE);
            // A sentinel bean is appended, so the adapter renders its last position as the "more"
            // row; with 5 notices the list shows 6 rows.
            publicitys.add(new ManagerEnity.DataBean.PublicityBean("查看更多"));
            PublicityAdapter adapter = new PublicityAdapter(publicitys);
            lvNotice.setAdapter(adapter);
        } else {
            llNotice.setVisibility(View.GONE);
        }

        List<ManagerEnity.DataBean.TaskListBean> tasks = data.getTaskList();
        if (tasks.size() > 0) {
            llWork.setVisibility(View.VISIBLE);
            // The same sentinel pattern is used here: the last row of the task list is always the
            // "more" entry.
            tasks.add(new ManagerEnity.DataBean.TaskListBean("查看更多"));
            TaskAdapter adapter = new TaskAdapter(tasks);
            lvWork.setAdapter(adapter);
        } else {
            llWork.setVisibility(View.GONE);
        }
    }

    private void bindChartGrids(List<ManageLookEnity> listAll) {
        // Splits the charts with ListUtils and then chooses a one-grid or a two-grid layout from
        // the number of parts returned.
        List<List<ManageLookEnity>> chartLists = ListUtils.splitList(listAll, 2);
        if (chartLists.size() < 2) {
            gvTwo.setVisibility(View.GONE);
            // With fewer than two parts, every chart goes into gvOne with one column per chart, so
            // 3 charts give a 3-column row.
            gvOne.setNumColumns(listAll.size());
            gvOne.setAdapter(new ChartGridAdapter(this, "one", gvOne, listAll));
            ListUtils.setGridViewHeight(gvOne);
        } else {
            gvTwo.setVisibility(View.VISIBLE);
            // Only indexes 0 and 1 are handled, so any part after the second is never shown.
            for (int i = 0; i < chartLists.size(); i++) {
                if (i == 0) {
                    oneList = chartLists.get(i);
                    gvOne.setNumColumns(oneList.size());
                    gvOne.setAdapter(new ChartGridAdapter(this, "one", gvOne, oneList));
                    ListUtils.setGridViewHeight(gvOne);
                } else if (i == 1) {
                    twoList = chartLists.get(i);
                    gvTwo.setNumColumns(twoList.size());
                    gvTwo.setAdapter(new ChartGridAdapter(this, "two", gvTwo, twoList));
                    ListUtils.setGridViewHeight(gvTwo);
                }
            }
        }
    }

    /**
     * Set by onPause so that onResume only resumes players after a real pause, and not on the
     * first resume.
     */
    boolean paused = false;

    @Override
    protected void onDestroy() {
        // Stops a chart that is still playing in either visible grid. This runs before
        // super.onDestroy, which unbinds the views.
        if (gvOne.getVisibility() == View.VISIBLE) {
            // The adapter cast assumes each grid was filled by bindChartGrids with a
            // ChartGridAdapter; the null check covers a grid that never received an adapter.
            ChartGridAdapter gridAdapter = (ChartGridAdapter) gvOne.getAdapter();
            if (gridAdapter != null && gridAdapter.playing) {
                gridAdapter.getPlayer().pause();
            }
        }
        if (gvTwo.getVisibility() == View.VISIBLE) {
            ChartGridAdapter gridAdapter = (ChartGridAdapter) gvTwo.getAdapter();
            if (gridAdapter != null && gridAdapter.playing) {
                gridAdapter.getPlayer().pause();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set even when nothing is playing; onResume still checks each adapter's
        // playing state before it calls resume.
        paused = true;
        if (gvOne.getVisibility() == View.VISIBLE) {
            ChartGridAdapter gridAdapter = (ChartGridAdapter) gvOne.getAdapter();
            if (gridAdapter != null && gridAdapter.playing) {
                gridAdapter.getPlayer().pause();
            }
        }
        if (gvTwo.getVisibility() == View.VISIBLE) {
            ChartGridAdapter gridAdapter = (ChartGridAdapter) gvTwo.getAdapter();
            if (gridAdapter != null && gridAdapter.playing) {
                gridAdapter.getPlayer().pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both grids are checked, as in onPause, so each paused player is resumed.
        if (paused) {
            if (gvOne.getVisibility() == View.VISIBLE) {
                ChartGridAdapter gridAdapter = (ChartGridAdapter) gvOne.getAdapter();
                if (gridAdapter != null && gridAdapter.playing) {
                    gridAdapter.getPlayer().resume();
                }
            }
            if (gvTwo.getVisibility() == View.VISIBLE) {
                ChartGridAdapter gridAdapter = (ChartGridAdapter) gvTwo.getAdapter();
                if (gridAdapter != null && gridAdapter.playing) {
                    gridAdapter.getPlayer().resume();
                }
            }
            // The flag is cleared so a later resume without a pause in between does nothing.
            paused = false;
        }
    }

    @OnClick({R.id.my_log, R.id.plan, R.id.meet, R.id.set, R.id.create, R.id.my_file, R.id.my_mail})
    public void onViewClicked(View view) {
        // Each case opens one screen; my_mail is listed in the annotation but has no case here.
        switch (view.getId()) {
            case R.id.create:
                openActivity(TaskCreateActivity.class);
                break;
            case R.id.meet:
                openActivity(MeetingActivity.class);
                break;
            case R.id.plan:
                openActivity(ManagerTaskActivity.class);
                break;
            case R.id.set:
                // Launched for a result with code 34, so a result code of 1 from this screen
                // reloads the home data.
                startActivityForResult(new Intent(ManagerActivity.this, ManagerLookActivity.class), 34);
                break;
            case R.id.my_file:
                Intent intent = new Intent(ManagerActivity.this, MyFilesActivity.class);
                // Opens the files screen at its root, with folder id 0, an empty count and type
                // "0"; it also returns through request 34.
                intent.putExtra("name", "全部文件");
                intent.putExtra("folderId", 0);
                intent.putExtra("count", "");
                intent.putExtra("type", "0");
                startActivityForResult(intent, 34);
                break;
            case R.id.my_log:
                openActivity(DiaryActivity.class);
                break;
        }
    }

    /**
     * 公示列表adapter
     */
    class PublicityAdapter extends BaseAdapter {
        /**
         * Holds the notice beans, and the last item is the sentinel added by bindData.
         */
        List<ManagerEnity.DataBean.PublicityBean> items;

        public PublicityAdapter(List<ManagerEnity.DataBean.PublicityBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the standard view-holder pattern: a new row is inflated only when convertView
            // is null, and otherwise its cached holder is reused.
            PublicityHolder holder = null;
            if (convertView == null) {
                holder = new PublicityHolder();
                convertView = LayoutInflater.from(ManagerActivity.this).inflate(R.layout.item_manager_notice, null);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.lay);
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (MyTextView) convertView.findViewById(R.id.title);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.more = (TextView) convertView.findViewById(R.id.more);
                convertView.setTag(holder);
            } else {
                holder = (PublicityHolder) convertView.getTag();
            }
            final ManagerEnity.DataBean.PublicityBean bean = items.get(position);
            // The last position shows only the "more" link. Because rows are recycled, the else
            // branch must set both visibilities back.
            if (position == items.size() - 1) {
                holder.more.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.GONE);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openActivity(ManagerNoticeActivity.class);
                    }
                });
            } else {
                holder.more.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
                holder.title.setText(bean.getTitle());
                // A value of 1 picks one icon and 0 picks the other; any other value leaves
                // whatever background a recycled row already had.
                if (1 == bean.getIsPraise()) {
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_xibao);
                } else if (bean.getIsPraise() == 0) {
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_beibao);
                }
                holder.time.setText(bean.getActualReleaseDate());
            }
            // Every row, including the "more" row, opens the detail web page for its bean's id,
            // which is appended to the detail URL after "docId=".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ApiUrls.PUBLICITY_DETAIL + "docId=" + bean.getId());
                    bundle.putString("tag", "publicity");
                    openActivity(NativeWebActivity.class, bundle);
                }
            });
            return convertView;
        }

        class PublicityHolder {
            LinearLayout layout;
            ImageView icon;
            MyTextView title;
            TextView time;
            TextView more;
        }
    }

    /**
     * 任务列表adapter
     */
    class TaskAdapter extends BaseAdapter {
        /**
         * Holds the task beans, and the last item is the sentinel added by bindData.
         */
        List<ManagerEnity.DataBean.TaskListBean> items;

        public TaskAdapter(List<ManagerEnity.DataBean.TaskListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TaskHolder holder = null;
            if (convertView == null) {
                holder = new TaskHolder();
                convertView = LayoutInflater.from(ManagerActivity.this).inflate(R.layout.item_manager_work, null);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.lay);
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.tag = (TextView) convertView.findViewById(R.id.tag);
                holder.deal = (SimpleButton) convertView.findViewById(R.id.deal);
                holder.more = (TextView) convertView.findViewById(R.id.more);
                convertView.setTag(holder);
            } else {
                holder = (TaskHolder) convertView.getTag();
            }
            final ManagerEnity.DataBean.TaskListBean bean = items.get(position);
            // The "more" row hides the normal layout and opens the full task list when tapped.
            if (position == items.size() - 1) {
                holder.more.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.GONE);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openActivity(ManagerTaskActivity.class);
                    }
                });

            } else {
                holder.more.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
                holder.title.setText(bean.getName());
                // The deal button's visibility is set again because recycled rows may come from
                // another state.
                holder.deal.setVisibility(View.VISIBLE);
                // The remaining days pick the style. For example, days = -3 gives the overdue
                // style with 3 as the number shown, 0 gives the "tomorrow" style, and 5 gives the
                // remaining style with 5.
                if (bean.getDays() < 0) {
                    setTagStyle(holder, R.drawable.bg_manager_chaqi, R.mipmap.glts_icon_chaoqi, "超期警告:" + Math.abs(bean.getDays()) + "天", R.color.color_f6230c);
                } else if (bean.getDays() == 0) {
                    setTagStyle(holder, R.drawable.bg_manager_mingri, R.mipmap.glts_icon_mingrichaoqi, "明日超期", R.color.color_ffcc00);
                } else if (bean.getDays() > 0) {
                    setTagStyle(holder, R.drawable.bg_manager_shengyu, R.mipmap.glts_icon_shengyu, "剩余" + Math.abs(bean.getDays()) + "天", R.color.color_36cc3d);
                }
                // Type 3 gets a different button label, but every type opens the same detail
                // screen.
                if (3 == bean.getType()) {
                    holder.deal.setText("督办详情");
                } else {
                    holder.deal.setText("立即处理");
                }
                // Opens the task detail with the bean's id under the key "id", using request code
                // 1.
                holder.deal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getId());
                        Intent intent = new Intent(ManagerActivity.this, ManagerTaskDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                });
            }
            return convertView;
        }

        class TaskHolder {
            RelativeLayout layout;
            ImageView icon;
            TextView title;
            TextView tag;
            TextView more;
            SimpleButton deal;
        }


        /**
         * Applies one tag style to a row: the row background, the icon, the tag text and, unless
         * tagColor is 0, a text color read from the resources.
         */
        private void setTagStyle(TaskHolder holder, int background, int img, String message, int tagColor) {
            holder.layout.setBackgroundResource(background);
            holder.icon.setBackgroundResource(img);
            holder.tag.setText(message);
            if (tagColor != 0) {
                holder.tag.setTextColor(getResources().getColor(tagColor));
            }
        }
    }
}
