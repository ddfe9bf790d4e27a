/*
 * Shows every app function grouped under title rows in a four-column grid, above which a draggable
 * four-column grid holds the user's chosen functions. initViews sets up both layout managers and
 * requests the function list with SID 10038; loadAllFunction then flattens the response into
 * allAppData and topDatas and builds both adapters. Both adapters are given the same topDatas
 * list, and after each add or remove that list is passed again to the lower adapter through
 * setSelectItemList. Edit mode is entered from the right title button or a long press, and left
 * through back or saveBack; pressing the button while it reads "完成" sends SID 10039 with the
 * selected ids.
 */
package com.dorderel.wuhaienterprise.view.AllFunction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.AllFunctionEnity;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.AllFunction.adapter.NormalAppAdapter;
import com.dorderel.wuhaienterprise.view.AllFunction.adapter.TopAdapter;
import com.dorderel.wuhaienterprise.view.AllFunction.listener.OnItemTopRightClickListener;
import com.dorderel.wuhaienterprise.view.AllFunction.widget.DragRecyclerView;
import com.dorderel.wuhaienterprise.view.AllFunction.widget.FullyGridLayoutManager;
import com.dorderel.wuhaienterprise.view.AllFunction.widget.HoldTouchHelper;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllFunctionActivity extends BaseActivity{
    /**
     * True while the selection is being edited; it gates dragging and removing in the top grid and
     * blocks opening functions from it.
     */
    private boolean isEditState = false;

    /**
     * Functions shown in the top grid; adding is capped at 15, and their smallIds are what the
     * save request sends.
     */
    private List<MoreBaseEnity> topDatas;
    /**
     * Flat list for the lower grid: each group's title entry followed by its functions, so indices
     * here are the adapter positions used by the span lookup and the add clicks.
     */
    private List<MoreBaseEnity> allAppData;
    private TopAdapter topAdapter;
    private NormalAppAdapter normalAppAdapter;
    private MoreFunctionPresenter presenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_function;
    }

    @Override
    protected void initInjector() {

    }

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.topRecyclerView)
    DragRecyclerView topRecyclerView;
    @BindView(R.id.ll_top_edit_app)
    LinearLayout llTopEditApp;
    @BindView(R.id.recyclerView)
    RecyclerView allRecyclerView;
    @Override
    protected void initViews() {
        setStatus(R.mipmap.gs_backdrop_state);//设置状态栏颜色
        ivTitile.setText("全部应用");
        llBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");

        topRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));

        final FullyGridLayoutManager allGridLayoutManager = new FullyGridLayoutManager(this, 4);
        // Title rows span all 4 columns so each group starts on a new line, while functions take
        // one cell each; a group of 5 functions gives a full-width title row, a row of 4, then a
        // row holding the fifth.
        allGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // allAppData is only assigned in loadAllFunction, which attaches the adapter that
                // drives this lookup after filling the list.
                if (allAppData.isEmpty() || allAppData.get(position).isTitle()) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });

        allRecyclerView.setLayoutManager(allGridLayoutManager);
        presenter = new MoreFunctionPresenter(this);
        // SID 10038 makes getPostParams add functionType and locationType "01" next to the token.
        presenter.getTypeData(getPostParams(10038));
    }

    /**
     * Both lists and both adapters are rebuilt from scratch, so a second call replaces everything
     * from the first.
     */
    public void loadAllFunction(AllFunctionEnity allFunctionEnity){
        allAppData = new ArrayList<>();
        topDatas=new ArrayList<>();
        List<AllFunctionEnity.RESULTBean.ListBean> list = allFunctionEnity.getRESULT().getList();
        for (int i = 0; i < list.size(); i++) {
            //先添加title
            AllFunctionEnity.RESULTBean.ListBean listBean = list.get(i);
            // Group headers become MoreBaseEnity entries built from VAL and TXT and flagged as
            // titles, which the span lookup reads.
            MoreBaseEnity allFunctionEnity_ = new MoreBaseEnity(listBean.getVAL(),listBean.getTXT(), "");
            allFunctionEnity_.setTitle(true);
            allAppData.add(allFunctionEnity_);
            //设置数据
            List<MoreBaseEnity> smallList = listBean.getSmallList();
            for (int j = 0; j < smallList.size(); j++) {
                MoreBaseEnity allFunctionDataEnity = smallList.get(j);
                allAppData.add(allFunctionDataEnity);

                // Functions whose checked value is "3" start in the top grid, in group order; the
                // same object goes into both lists.
                if (allFunctionDataEnity.getChecked().equals("3")){
                    topDatas.add(allFunctionDataEnity);
                }
            }
        }

        topAdapter = new TopAdapter(this, topDatas);
        topAdapter.setChange(false);

        normalAppAdapter = new NormalAppAdapter(this, allAppData,topDatas);
        normalAppAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            // A long press on any lower-grid item enters edit mode and flips the button to "完成";
            // returning true consumes the press.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                toEditState(true);
                tvRight.setText("完成");
                return true;
            }
        });

        normalAppAdapter.setOnItemAddClickListener(new OnItemTopRightClickListener() {
            @Override
            public void onItemTopRightClick(int position, boolean isAdd) {
                if (isAdd)
                {
                    // A size above 14 means 15 are already chosen, so with 15 items the tip ("at
                    // most 15 selected") shows and nothing is added.
                    if(topDatas.size()>14)
                    {
                        showTip("最多选中15个");
                        return;
                    }
                    topDatas.add(allAppData.get(position));
                    topAdapter.notifyDataSetChanged();
                    normalAppAdapter.setSelectItemList(topDatas);
                }else
                {
                    // When isFastClick reports a repeated tap, the tap is dropped.
                    if (AndroidApplication.isFastClick()) return ;
                    MoreBaseEnity enity = normalAppAdapter.getDatas().get(position);
                    // An actionValue of "NONE" shows a no-permission tip pointing to the HR
                    // department instead of opening anything.
                    if ("NONE".equals(enity.getActionValue())) {
                        showTip("您没有使用该模块的权限，请联系公司人力资源部");
                        return;
                    }
                    // "班组建设" goes to a web page through initTeam; every other function is opened
                    // by ToolsUtils.setOpenActivity.
                    if ("班组建设".equals(enity.getFunctionName())) {
                        initTeam(enity);
                    } else {
                        ToolsUtils.setOpenActivity(AllFunctionActivity.this, enity);
                    }
                }

            }
        });

        topRecyclerView.setHasFixedSize(false);
        // The top grid's long press, tap and corner tap all go to onItemTouchEvent.
        topRecyclerView.setDragAdapter(topAdapter).bindEvent(onItemTouchEvent);
        topRecyclerView.setAdapter(topAdapter);

        allRecyclerView.setAdapter(normalAppAdapter);
    }

    /**
     * Long press starts a drag only in edit mode and only when the adapter's onItemDrag accepts
     * the position; a tap opens a function only outside edit mode; a corner tap removes an item
     * only in edit mode.
     */
    HoldTouchHelper.OnItemTouchEvent onItemTouchEvent = new HoldTouchHelper.OnItemTouchEvent() {
        @Override
        public void onLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position) {
            if (isEditState && ((TopAdapter) recyclerView.getAdapter()).onItemDrag(position)) {
                ((DragRecyclerView) recyclerView).startDrag(position);
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position) {
            if (AndroidApplication.isFastClick()) return ;
            if (!isEditState) {
               MoreBaseEnity enity = topAdapter.getDatas().get(position);
                if ("NONE".equals(enity.getActionValue())) {
                    showTip("您没有使用该模块的权限，请联系公司人力资源部");
                    return;
                }
                if ("班组建设".equals(enity.getFunctionName())) {
                    initTeam(enity);
                } else {
                    ToolsUtils.setOpenActivity(AllFunctionActivity.this, enity);
                }
            }
        }

        @Override
        public void onItemTopRightClick(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position) {
            if (isEditState){
                // Removal is by position in topDatas; the object stays in allAppData, so it can be
                // added again from the lower grid.
                topDatas.remove(position);
                topAdapter.notifyDataSetChanged();
                normalAppAdapter.setSelectItemList(topDatas);
            }
        }
    };

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // The button text acts as the state: "编辑" enters edit mode, anything else saves; the
            // text is reset to "编辑" by saveBack, not here.
            case R.id.tv_right:
                // Nothing to edit until loadAllFunction has built the adapters.
                if (topAdapter == null || normalAppAdapter == null) break;
                if ("编辑".equals(tvRight.getText().toString())) {
                    tvRight.setText("完成");
                    toEditState(true);
                }else {
                    // The request carries the smallIds of topDatas in its current order.
                    presenter.saveType(getPostParams(10039));
                }
                break;
        }
    }

    /**
     * In edit mode, back only leaves edit mode without sending a save, while changes stay in
     * topDatas in memory.
     */
    @Override
    public void onBackPressed() {
        if (isEditState) {
            tvRight.setText("编辑");
            toEditState(false);
        } else {
            super.onBackPressed();
        }
    }

    public void saveBack(){
        tvRight.setText("编辑");
        toEditState(false);
    }


    /**
     * Both adapters must switch together; topAdapter needs an explicit notifyDataSetChanged after
     * setChange to redraw its cells.
     */
    private void toEditState(boolean isEdit) {
        isEditState = isEdit;
        if (isEdit) {
            topAdapter.setChange(true);
            topAdapter.notifyDataSetChanged();
            normalAppAdapter.setEditState(true);
        } else {
            topAdapter.setChange(false);
            topAdapter.notifyDataSetChanged();
            normalAppAdapter.setEditState(false);
        }
    }

    /**
     * The page URL is WebUrl.banzu followed by userID set to the stored EMPCODE, which is empty
     * when none is stored.
     */
    private void initTeam(MoreBaseEnity enity) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "banzu");
        bundle.putString("url", WebUrl.banzu + "userID=" + PreferencesUtil.getString(this, "EMPCODE", ""));
        openActivity(NativeWebActivity.class, bundle);
    }
    /*获取参数*/
    private HashMap getPostParams(int SID) {
        JsonObject data = new JsonObject();
        JsonObject object = new JsonObject();
        object.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));

        if (SID==10038){
            object.addProperty("functionType", "01");
            object.addProperty("locationType", "01");
        }else if (SID==10039){

            JsonArray jsonArray = new JsonArray();
            for (int i=0;i<topDatas.size();i++)
            {
                jsonArray.add(Integer.valueOf(topDatas.get(i).getSmallId()));
            }
            object.add("smallList",jsonArray);
        }
        data.add("PARAMS", object);
        data.addProperty("SID", SID);
        return ToolsUtils.putParamMap(data);
    }
}
