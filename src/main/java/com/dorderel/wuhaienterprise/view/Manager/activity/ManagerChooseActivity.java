/*
 * Lets the user walk a tree of organisations and people and build a selection that outlives any
 * one screen. initViews reads the mode from the launching Intent's extras. updateViews then picks
 * an endpoint by the "from" tag and asks HttpHelper to load it, and the rows arrive through
 * setUnits, which renders them with setUnitAdapter. Opening a row's drill-down area starts another
 * instance of this activity for that department, and every instance reads and writes the static
 * ManagerChooseList as the running selection. Each instance registers under "MANAGERCHOOSETAG", so
 * returnResult can close the whole stack at once.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.TaskServeActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.HttpHelper;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerChooseActivity extends BaseActivity{
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_unit)
    ListView lvUnit;
    @BindView(R.id.sure)
    SimpleButton sure;
    @BindView(R.id.ev_search)
    EditText etSearch;
    @BindView(R.id.search)
    LinearLayout search;
    /**
     * Rows currently shown; setUnits clears and refills this list on every load.
     */
    List<ManagerUnitBean> unitList = new ArrayList<>();
    /**
     * This screen's own picks. syncChooseList merges them into the shared list, or makes this very
     * list the shared one.
     */
    List<ManagerUnitBean> selectedUnits = new ArrayList<ManagerUnitBean>();
    String titleText;
    String fromTag;//区分不同点击的机构/人员，来区分加载哪些接口以及加载接口的参数不同。
    HttpHelper httpHelper;
    /**
     * These mode values are copied from the extras in initViews and passed on unchanged to each
     * drill-down screen.
     */
    int chooseType;
    int requestType;
    int deptId;
    boolean singleChoice;
    boolean callBack;
    String tagName;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manager_choose;
    }

    @Override
    protected void initViews() {
        // Registering under this tag lets the back button count the open choose screens and lets
        // returnResult finish all of them together.
        AndroidApplication.addDestroyActivity(new DestoyMapEnity("MANAGERCHOOSETAG", this));

        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("请选择");

        // Bundle getters return 0, false or null for missing keys, so a caller that omits "single"
        // gets multi-select and one that omits "ifCallBack" is routed on to TaskServeActivity.
        Bundle b = getIntent().getExtras();
        titleText = b.getString("title");
        title.setText(titleText);
        fromTag = b.getString("from");
        chooseType = b.getInt("chooseType");
        deptId = b.getInt("deptId");
        requestType = b.getInt("type");
        singleChoice = b.getBoolean("single");
        callBack = b.getBoolean("ifCallBack");
        tagName = b.getString("tag");

        httpHelper = new HttpHelper(this);
    }

    @Override
    protected void updateViews(boolean rememberPwd) {
        // The endpoint and the parameter shape follow fromTag, and an unknown or null tag loads
        // nothing. The search button calls this again, so the typed filter goes to the same
        // endpoint. "next" is the tag that every drill-down screen is opened with.
        if("meet".equals(fromTag) || "next".equals(fromTag)){
            String url = ApiConfig.BASE_URL + ApiPaths.UNIT_LIST;
            HashMap<String,Object> params = buildParams(0);
            httpHelper.loadUnits(url,params);
        }else  if("findLeaderList".equals(fromTag)){
            String url = ApiConfig.BASE_URL + ApiPaths.FIND_LEADER_LIST;
            HashMap<String,Object> params = buildParams(1);
            httpHelper.loadUnits(url,params);
        }else if("lowerUser".equals(fromTag)){
            String url = ApiConfig.BASE_URL + ApiPaths.LOWER_USER;
            HashMap<String,Object> params = buildParams(2);
            httpHelper.loadUnits(url,params);
        }else if("task_meet".equals(fromTag)){
            String url = ApiConfig.BASE_URL + ApiPaths.UNIT_LIST;
            HashMap<String,Object> params = buildParams(0);
            httpHelper.loadUnits(url,params);
        }else if("diary_leader".equals(fromTag)){//日志抄送
            String url = ApiConfig.BASE_URL + ApiPaths.DIARY_LEADER;
            HashMap<String, Object> params = buildParams(1);
            httpHelper.loadUnits(url, params);

        } else if("diary_person".equals(fromTag)){
            String url = ApiConfig.BASE_URL + ApiPaths.DIARY_PERSON;
            HashMap<String, Object> params = buildParams(1);
            httpHelper.loadUnits(url, params);
        }

    }

    /**
     * Mode 0 sends type and deptId, mode 2 sends only type, and mode 1 sends neither; every mode
     * adds the search text as "param". For example, mode 0 with requestType 1, deptId 5 and an
     * empty box gives {type=1, deptId=5, param=""}.
     */
    private HashMap<String,Object> buildParams( int jugde){
        HashMap<String, Object> params = new HashMap<>();
        if(jugde == 0){
            params.put("type", requestType);
            params.put("deptId", deptId);
        }else if(jugde == 2) {
            params.put("type", requestType);
        }
        params.put("param", etSearch.getText().toString());
        return params;
    }

    /**
     * 返回机构/人员数据后对listview进行的相关操作
     */
    private void setUnitAdapter(final List<ManagerUnitBean> data) {

        lvUnit.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // convertView is ignored and a fresh row is inflated on each call, so the
                // visibility, listeners and check state below are always set from scratch.
                convertView = LinearLayout.inflate(ManagerChooseActivity.this, R.layout.item_manager_unit, null);
                TextView name = (TextView) convertView.findViewById(R.id.name);
                final CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
                final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_unit);
                final ManagerUnitBean bean = data.get(position);
                name.setText(bean.getName());

                // layout is the row's drill-down area and check is its checkbox. For example, with
                // chooseType 0, a type 0 row with next 0 keeps its drill-down visible and hides
                // its checkbox. The same row with chooseType 1 shows the checkbox but hides the
                // drill-down. In lowerUser mode, the server's checked flag alone decides whether
                // the checkbox appears.
                if ("findLeaderList".equals(fromTag)) {
                    layout.setVisibility(View.GONE);
                } else if("lowerUser".equals(fromTag)){
                    if(1 == bean.getChecked()){
                        check.setVisibility(View.VISIBLE);
                    }else{
                        check.setVisibility(View.INVISIBLE);
                    }

                    if(bean.getType() == 0){
                        if(1 == bean.getNext()){
                            layout.setVisibility(View.VISIBLE);
                        }else{
                            layout.setVisibility(View.GONE);
                        }
                    }else{
                        layout.setVisibility(View.GONE);
                    }
                } else{
                    if (bean.getType() == 0) {
                        if(chooseType == 1){
                            if(1 == bean.getNext()){
                                layout.setVisibility(View.VISIBLE);
                            }else{
                                layout.setVisibility(View.GONE);
                            }
                        }else {
                            layout.setVisibility(View.VISIBLE);
                        }

                        if(chooseType == 0){
                            check.setVisibility(View.GONE);
                        }
                    } else {
                        layout.setVisibility(View.GONE);
                        if (chooseType == 1){
                            check.setVisibility(View.GONE);
                        }
                    }
                }

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a row first removes it from this screen's picks and from the
                        // shared list and unchecks it, so a department is never opened while it is
                        // still selected.
                        if (selectedUnits.contains(bean)) {
                            selectedUnits.remove(bean);
                            ManagerChooseList.getChooseList().remove(bean);

                        }
                        check.setChecked(false);
                        bean.setCheck(false);
                        Bundle b = new Bundle();
                        b.putString("from", "next");
                        b.putString("title", titleText + " > " + bean.getName());
                        // The child screen asks for type 0 whenever chooseType is 1, and otherwise
                        // only when the row has a next level. Its title gains " > name", so a path
                        // of "A" then "B" reads "A > B".
                        if(chooseType == 1){
                            b.putInt("type", 0);
                        }else {
                            if (1 == bean.getNext()) {
                                b.putInt("type", 0);
                            } else {
                                b.putInt("type", 1);
                            }
                        }

                        b.putString("tag", tagName);
                        b.putInt("deptId", bean.getId());
                        b.putInt("chooseType", chooseType);

                        b.putBoolean("single", singleChoice);
                        b.putBoolean("ifCallBack", callBack);

                        openActivity(ManagerChooseActivity.class, b);

                    }
                });
                // This membership check is overridden by the bean's own flag a few lines below,
                // because that later setChecked runs last.
                if( ManagerChooseList.getChooseList() != null && ManagerChooseList.getChooseList().contains(bean) ){
                    check.setChecked(true);
                }else{
                    check.setChecked(false);
                }
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Single choice clears this screen's picks and the shared list and unflags
                        // every row in data. It then flags and keeps only the clicked row, and
                        // only if it is now checked. The sync step below then installs
                        // selectedUnits as the new shared list.
                        if (singleChoice) {//单选的情况
                            selectedUnits.clear();
                            ManagerChooseList.setChooseList(null);
                            for (int i = 0; i < data.size(); i++) {
                                ManagerUnitBean bean = data.get(i);
                                bean.setCheck(false);
                                notifyDataSetChanged();
                            }
                            bean.setCheck(check.isChecked());
                            if (check.isChecked()) {
                                selectedUnits.add(bean);
                            }
                        } else {//多选的情况
                            // Multi choice adds on check. On uncheck it removes the row from this
                            // screen's picks and, when the shared list exists, from that list too.
                            bean.setCheck(check.isChecked());
                            if (check.isChecked()) {
                                selectedUnits.add(bean);
                            } else if (selectedUnits.contains(bean)) {
                                selectedUnits.remove(bean);
                            }
                            if (!check.isChecked() && ManagerChooseList.getChooseList() != null) {
                                ManagerChooseList.getChooseList().remove(bean);
                            }
                        }


                        syncChooseList();
                    }
                });
                // This assignment runs after the shared-list lookup above, so the bean's own check
                // flag decides what the row shows.
                if (bean.isCheck()) {
                    check.setChecked(true);
                } else {
                    check.setChecked(false);
                }
                return convertView;
            }
        });
    }

    /**
     * 将选择好的人员存到常量类中
     */
    private  void syncChooseList(){
        // A null shared list becomes selectedUnits itself, the same object, so later edits to
        // either appear in both. Items are added only when absent, so there are no duplicates. The
        // shared list is reset to null only once it has become empty.
        if(ManagerChooseList.chooseList == null){
            ManagerChooseList.setChooseList(selectedUnits);
        }else if(selectedUnits.size() > 0){
            for(int i = 0; i < selectedUnits.size(); i++){
                if (!ManagerChooseList.getChooseList().contains(selectedUnits.get(i))){
                    ManagerChooseList.getChooseList().add(selectedUnits.get(i));
                }
            }
            String s = "!!!!  " + ManagerChooseList.getChooseList().toString();
        }else if(ManagerChooseList.getChooseList().isEmpty()){
            ManagerChooseList.setChooseList(null);
        }

    }

    @OnClick({R.id.ll_back, R.id.search, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back counts the registered choose screens. When exactly one carries the tag, the
                // shared selection is discarded before finishing; deeper screens leave it for the
                // screen below them.
                List<DestoyMapEnity> mList = new ArrayList<>();
                List<DestoyMapEnity> data = AndroidApplication.getDestroyList();
                for (int i = 0; i < data.size(); i++){
                    DestoyMapEnity bean = data.get(i);
                    if("MANAGERCHOOSETAG".equals(bean.getTag())){
                        mList.add(bean);
                    }
                }
                if(mList.size() == 1){
                    showTip("最后返回清除所选数据待完善");
                    ManagerChooseList.setChooseList(null);
                }
               finish();
                break;
            case R.id.search:
                // With an empty box a tip is shown and nothing reloads; otherwise the current
                // endpoint is queried again with the text as its filter.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showTip("请输入筛选条件");
                } else {
                    updateViews(false);
                }
                break;

            case R.id.sure:
                // Confirming needs a non-empty shared selection. For lowerUser and task_meet, only
                // the first selected item decides the next step. A type 0 item sends its id to
                // DEPT_USERS through HttpHelper and returns nothing yet; any other type returns at
                // once. All other tags return directly.
                if(ManagerChooseList.chooseList == null || ManagerChooseList.getChooseList().size() == 0){
                   showTip("请选择组织机构或人员");
                } else{
                    String b = ManagerChooseList.getChooseList().size() + "   " + ManagerChooseList.getChooseList().toString();
                        if("lowerUser".equals(fromTag)||"task_meet".equals(fromTag)){
                        ManagerUnitBean bean = ManagerChooseList.getChooseList().get(0);
                        if(bean.getType() == 0){//如果选择的是机构，需要加载选中的机构中的人员
                            String url = ApiConfig.BASE_URL + ApiPaths.DEPT_USERS;
                            HashMap<String,Object> params = new HashMap<>();
                            params.put("deptId", bean.getId());
                            httpHelper.loadDeptUsers(url,params);
                        }else {//选择的是人员，直接结束选择
                            returnResult();
                        }
                    } else {
                        returnResult();
                    }
                }
                break;
        }
    }

    /**
     * Finishes every registered choose screen by tag, then either just closes (callBack) or opens
     * TaskServeActivity with "from" set to tagName. The shared list is not cleared here, so the
     * next screen can still read it.
     */
    private void returnResult(){
        AndroidApplication.finishActivityGroup("MANAGERCHOOSETAG");

        if(callBack){//点击进入此界面返回的，跳转到的界面
            finish();
        }else if(!callBack){
            Bundle b = new Bundle();
            b.putString("from", tagName);
            openActivity(TaskServeActivity.class, b);
            finish();
        }
    }

    /**
     * A public route to returnResult for code outside this class.
     */
    public void onBack(){
        returnResult();
    }

    /**
     * 接口返回的机构/人员数据
     */
    public void setUnits(ArrayList<ManagerUnitBean> units) {
        // A new adapter is built over unitList on each call. For the diary tags every row is
        // forced to type 1, which sends it through getView's branch that hides the drill-down
        // area.
        unitList.clear();
        for (int i = 0; i < units.size(); i++) {
            ManagerUnitBean bean = units.get(i);
            if("diary_leader".equals(fromTag)||"diary_person".equals(fromTag)){
                bean.setType(1);//设为1，隐藏部门布局
            }
            unitList.add(bean);
        }
        setUnitAdapter(unitList);
    }

}
