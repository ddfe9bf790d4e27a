/*
 * Lets a manager choose which of four dashboard boards appear on the home page and save that
 * choice. updateViews asks the presenter for the current settings. bindLookData takes the loaded
 * data, fills allLooks, and starts selectedLooks with the entries whose isSelect is 1; it then
 * draws the preview grids and the checkbox list. Ticking a box in the list adds or removes that
 * entry in selectedLooks and redraws the grids, so the list and the preview work from that one
 * shared list. Save sends the selected ids as a comma-joined string, and both save and back refuse
 * to go on while the selection is empty.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.adapter.ChartGridAdapter;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.ManageLookEnity;
import com.dorderel.wuhaienterprise.enity.ManagerLookEnity;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerLookPresenter;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerLookActivity extends BaseActivity  {

    // 页面基础UI
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;

    @BindView(R.id.gv_one)
    GridView gvOne;// 展示所选数据的第一行
    @BindView(R.id.gv_two)
    GridView gvTwo; // 展示所选数据的第二行
    @BindView(R.id.lv_choose)
    ListView lvChoose;
    @BindView(R.id.save)
    SimpleButton save;

    // 已展示数据的list 
    ArrayList<ManageLookEnity> selectedLooks;
    /**
     * First and second sublists returned by ListUtils.splitList(selectedLooks, 2); these are only
     * assigned when that call yields at least two sublists.
     */
    List<ManageLookEnity> firstRowLooks;
    List<ManageLookEnity> secondRowLooks;

    /**
     * Holds the four boards in the fixed order jggz, aqgl, scjy, xcgl; this is rebuilt on every
     * bindLookData call.
     */
    ArrayList<ManageLookEnity> allLooks; // 所有数据

    ManageLookEnity currentLook;

    /**
     * Created in initViews and used by updateViews and the save click.
     */
    ManagerLookPresenter presenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manager_look;
    }

    /**
     * Puts a new adapter on allLooks, then sizes the ListView to the total height of its rows. The
     * sizing has to come after setAdapter, because it measures the rows the new adapter supplies.
     */
    private void  refreshChooseList(){

        lvChoose.setAdapter(new LookAdapter(allLooks));
        ToolsUtils.setListViewHeightBasedOnChildren(lvChoose);
    }
    @Override
    protected  void updateViews(boolean isRefresh){
        // The same request with empty parameters is sent whether or not isRefresh is set.
        String url = ApiConfig.BASE_URL + ApiPaths.MANAGER_LOOK;
        HashMap<String,Object> paras = new HashMap<>();
        presenter.loadLookData(url,paras);

    }

    @OnClick({R.id.ll_back,R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Saving is blocked until at least one board is ticked, because the home page
                // needs something to show.
                if (selectedLooks.size() <= 0) {
                    showTip("请至少选择一项在首页展示");
                    return;
                }

                // Joins ids with commas and no leading separator. For example, with selected ids 3
                // and 7, the first pass gives "3" and the second gives "3,7". The order follows
                // selectedLooks: the boards selected at load come first in fixed order, then
                // boards in the order they were ticked.
                String ids = "";
                for (ManageLookEnity look : selectedLooks) {
                    ids = ids + ("".equals(ids) ? look.getId() : ("," + look.getId()));
                }
                String url = ApiConfig.BASE_URL + ApiPaths.MANAGER_LOOK_SAVE;
                HashMap<String, Object> paras = new HashMap<>();
                paras.put("ids", ids);
                presenter.saveLookData(url,paras);

                break;
            case R.id.ll_back:

                // The null check lets the user leave before any data has bound. Once data is
                // bound, an empty selection blocks leaving, just as it blocks saving.
                if (selectedLooks != null && selectedLooks.size() <= 0) {
                    showTip("请至少选择一项在首页展示");
                    return;
                }

                // Leaving this way reports RESULT_CANCELED, while finishWithResult reports 1, so
                // the caller can tell a save apart from a plain exit.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (selectedLooks != null && selectedLooks.size() <= 0) {
            showTip("请至少选择一项在首页展示");
            return;
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    public void finishWithResult() {
        setResult(1);
        finish();
    }
    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("数据看板设置");
        // updateViews and both click handlers call presenter, so it has to be assigned before any of
        // them runs.
        presenter  = new ManagerLookPresenter(ManagerLookActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies one row per board, with a translated title and a checkbox whose state stays in step
     * with the board's check flag.
     */
    class LookAdapter extends BaseAdapter {
        ArrayList<ManageLookEnity> looks;

        public LookAdapter(ArrayList<ManageLookEnity> looks) {
            super();
            this.looks = looks;
        }

        @Override
        public int getCount() {
            return looks.size();
        }

        @Override
        public Object getItem(int position) {
            return looks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row, so the code below sets the checkbox state again from
            // the model every time.
            convertView = LayoutInflater.from(ManagerLookActivity.this).inflate(R.layout.item_look, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            SimpleButton setB = (SimpleButton) convertView.findViewById(R.id.set);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
            ManageLookEnity look = looks.get(position);
            check.setEnabled(true);

            // The name keys are the ones bindLookData assigns. Any other name gets a generic title
            // and a disabled checkbox, so that row can never change the selection.
            if ("jggz".equals(look.getName())) {
                title.setText("机关工作");
            } else if ("aqgl".equals(look.getName())) {
                title.setText("安全管理");
            } else if ("scjy".equals(look.getName())) {
                title.setText("生产经营");
            
            } else if ("xcgl".equals(look.getName())) {
                title.setText("现场管理");
              
            } else {
                title.setText("其他看板");
                check.setEnabled(false);
            }

            // A board the server marks as selected has its check flag set to true on every bind.
            if (1 == look.getIsSelect()) {
                look.setCheck(true);
            }

            // Only enabled checkboxes get a listener, so disabled rows never touch selectedLooks.
            if (check.isEnabled()) {
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs, the checkbox has already toggled, so isChecked
                        // is the new state the user chose.
                        boolean isChecked = check.isChecked();
                        look.setCheck(isChecked);
                        if (isChecked) {
                            selectedLooks.add(look);
                        } else {
                            selectedLooks.remove(look);
                        }
                        // Redraws the preview grids right away from the updated selection.
                        ManagerLookActivity.this.showLookGrids(selectedLooks);


                    }
                });
            }

            // Restores the checkbox from the model flag, because the row was just inflated with
            // the layout's default state.
            if (look.isCheck()) {
                check.setChecked(true);
            } else {
                check.setChecked(false);
            }


            return convertView;
        }
    }

    /**
     * Expects all four getters to return non-null entries. Each entry gets the name key that
     * LookAdapter uses to pick its title, and the add order here sets the list's row order.
     */
    public void bindLookData(ManagerLookEnity.DataBean data) {
        allLooks = new ArrayList<ManageLookEnity>();
        ManageLookEnity jggz = data.getJggz();
        jggz.setName("jggz");
        ManageLookEnity aqgl = data.getAqgl();
        aqgl.setName("aqgl");
        ManageLookEnity scjy = data.getScjy();
        scjy.setName("scjy");
        ManageLookEnity xcgl = data.getXcgl();
        xcgl.setName("xcgl");
        allLooks.add(jggz);
        allLooks.add(aqgl);
        allLooks.add(scjy);
        allLooks.add(xcgl);

        // Rebuilt from the server's isSelect values, which drops any ticks made before this call.
        selectedLooks = new ArrayList<>();

        if(1==(jggz.getIsSelect())) {
            selectedLooks.add(jggz);
        }
        if(1==(aqgl.getIsSelect())) {
            selectedLooks.add(aqgl);
        }
        if(1==(scjy.getIsSelect())) {
            selectedLooks.add(scjy);
        }
        if(1==(xcgl.getIsSelect())) {
            selectedLooks.add(xcgl);
        }

        // The grids are drawn before the list is rebuilt; both read the lists built above.
        showLookGrids(selectedLooks);
        refreshChooseList();
    }

    /**
     * Lays out the selected boards as a preview of one or two GridView rows, using each row's item
     * count as its column count so every row fills the width.
     */
    private void showLookGrids(ArrayList<ManageLookEnity> looks) {

        // With nothing selected, gvOne is hidden and no adapter is set.
        if (looks.size() == 0) {
            gvOne.setVisibility(View.GONE);
            return;
        }

        List<List<ManageLookEnity>> lines = ListUtils.splitList(looks, 2);
        // With fewer than two sublists, every selected board goes into gvOne as a single row, and
        // gvTwo is hidden.
        if (lines.size() < 2) {
            gvOne.setVisibility(View.VISIBLE);
            gvTwo.setVisibility(View.GONE);
            gvOne.setNumColumns(looks.size());
            gvOne.setAdapter(new ChartGridAdapter(this, "one", gvOne, looks));
            // The height is set after the adapter is attached, so that the measurement includes
            // the new items.
            ListUtils.setGridViewHeight(gvOne);

        } else {
            gvTwo.setVisibility(View.VISIBLE);
            // Only the first two sublists are shown; any further sublists are skipped.
            for (int i = 0; i < lines.size(); i++) {

                if (i == 0) {
                    firstRowLooks = lines.get(i);
                    gvOne.setNumColumns(firstRowLooks.size());
                    gvOne.setAdapter(new ChartGridAdapter(this, "one", gvOne, firstRowLooks));
                    ListUtils.setGridViewHeight(gvOne);
                } else if (i == 1) {
                    secondRowLooks = lines.get(i);
                    gvTwo.setNumColumns(secondRowLooks.size());
                    gvTwo.setAdapter(new ChartGridAdapter(this, "two", gvTwo, secondRowLooks));
                    ListUtils.setGridViewHeight(gvTwo);
                }
            }
        }
    }

}
