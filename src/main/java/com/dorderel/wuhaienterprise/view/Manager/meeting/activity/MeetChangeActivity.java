/*
 * Edits an existing meeting. initViews reads the serialized detail from the launching intent, and
 * initData fills the form, the attendee and task chips and the booked room from it. The unit, lead
 * and attendee buttons open ManagerChooseActivity after recording which one is pending in
 * pendingChoose; onResume then reads the static ManagerChooseList selection and applies it.
 * setRooms and setBelongs take room and task lists back and redraw them. The create button gathers
 * the fields the refresh methods keep in sync (userIds, deptIds, taskIds, roomId, meetTime) into
 * one update request, and onUpdateSuccess closes the screen.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.BelongEnity;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerMeetDetailEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.MeetDetailEnity;
import com.dorderel.wuhaienterprise.enity.RoomEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetPresenter;
import com.dorderel.wuhaienterprise.widget.ConstraintHeightListView;
import com.dorderel.wuhaienterprise.widget.MyGridView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeetChangeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.create)
    SimpleButton create;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.lead)
    TextView lead;
    @BindView(R.id.choose_attendee)
    SimpleButton chooseAttendee;
    @BindView(R.id.lv_attendee)
    ListView lvAttendee;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.gv_address)
    MyGridView gvAddress;
    @BindView(R.id.lv_belong)
    ListView lvBelong;
    /**
     * Tasks the meeting currently belongs to. The task dialog's checkboxes change this list
     * directly, and refreshBelongs dedups it by id and rebuilds taskIds from it.
     */
    List<BelongEnity> belongList = new ArrayList<>();
    @BindView(R.id.choose_belong)
    SimpleButton chooseBelong;
    @BindView(R.id.claim)
    EditText claim;
    @BindView(R.id.remark)
    EditText remark;
    MeetPresenter presenter;

    /**
     * Key of the chooser opened last: "unit", "lead" or "choose_attendee". onResume uses it to
     * decide how to apply the shared selection, and clears it only after a non-empty selection was
     * applied.
     */
    String pendingChoose = "";
    int meetId;
    int deptId;
    int leadId;
    String meetTime;
    /**
     * Holds -100 after setRooms loads a new room list, until a free room tile is tapped;
     * buildParams refuses to build the update while it is -100.
     */
    int roomId;
    /**
     * Comma-joined ids rebuilt from their lists by refreshAttendees (userIds, deptIds) and
     * refreshBelongs (taskIds), e.g. ids 5 and 7 give "5,7"; an empty list gives "".
     */
    String userIds = "";
    String deptIds = "";
    String taskIds = "";
    String deptName;
    List<ManagerUnitBean> attendeeList;
    MeetDetailEnity.DataBean detailData;
    ManagerMeetDetailEnity meetDetail;
    /**
     * next value of the unit last picked in the unit chooser; it stays 0 after initData, so the
     * lead chooser is opened with type 1 until a unit is picked here.
     */
    int unitNext;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_meet_change;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("会议修改");
        // The launching intent must carry a serialized detail under "detail"; initData reads every
        // field from it, so it has to be set before initData runs.
        detailData = (MeetDetailEnity.DataBean) getIntent().getExtras().getSerializable("detail");
        presenter = new MeetPresenter(this);
        initData();
    }


    /**
     * Each chooser case stores its key in pendingChoose before opening ManagerChooseActivity,
     * because the picked items come back only through ManagerChooseList in onResume. Unit and
     * attendee choice start from deptId 1 with the title "组织机构"; only the attendee chooser allows
     * several picks (single is false).
     */
    @OnClick({R.id.choose_attendee, R.id.create, R.id.choose_belong, R.id.ll_back, R.id.time, R.id.unit, R.id.lead})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.unit:
                pendingChoose = "unit";
                bundle.putString("from", "meet");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 0);
                bundle.putInt("chooseType", 1);
                bundle.putBoolean("single", true);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.lead:
                // The lead is picked from inside the selected unit, so it needs deptName, which
                // initData takes from the detail and a unit choice replaces.
                if (TextUtils.isEmpty(deptName)) {
                    showTip("请先选择负责部门");
                } else {
                    pendingChoose = "lead";
                    bundle.putString("from", "meet");
                    bundle.putString("classType", "1");
                    bundle.putInt("deptId", deptId);
                    bundle.putString("title", deptName);
                    if (1 == unitNext) {
                        bundle.putInt("type", 0);
                    } else {
                        bundle.putInt("type", 1);
                    }
                    bundle.putInt("chooseType", 0);
                    bundle.putBoolean("single", true);
                    bundle.putBoolean("ifCallBack", true);
                    openActivity(ManagerChooseActivity.class, bundle);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.choose_attendee:
                pendingChoose = "choose_attendee";
                bundle.putString("from", "meet");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 0);
                bundle.putInt("chooseType", 2);
                bundle.putBoolean("single", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.time:
                showTimePicker();
                break;
            // submitBelong only sends the request; the task dialog itself is opened by setBelongs.
            case R.id.choose_belong:
                submitBelong();
                break;
            case R.id.create:
                String url = ApiConfig.BASE_URL + ApiPaths.MEET_UPDATE;
                // Sends the full field set (mode 0). buildParams shows its own toast when time or
                // room is missing, and returns null: nothing is sent then.
                HashMap<String, Object> params = buildParams(0);
                if (params != null) {
                    presenter.updateMeet(url, params);
                }
                break;
        }
    }

    /*
     *  传参处理
     *  type  0   全数据
     *        1   修改时间
     *        2   选择所属
     * */
    private HashMap<String, Object> buildParams(int type) {
        HashMap<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("id", meetId);
            map.put("name", title.getText().toString());
            map.put("dutyDept", deptId);
            map.put("dutyEmp", leadId);
            map.put("userIds", userIds);

            map.put("deptIds", deptIds);
            // The check reads the time TextView, which initData and the picker both fill, while
            // the value actually sent is meetTime.
            if (TextUtils.isEmpty(time.getText().toString())) {
                showTip("请选择会议时间");
                return null;
            }
            map.put("meetTime", meetTime);

            // -100 is the value setRooms leaves until the user taps a free room in the newly
            // loaded list.
            if (roomId == -100) {
                showTip("请选择参会地点");
                return null;
            }
            map.put("roomId", roomId);

            map.put("taskIds", taskIds);

            map.put("requirement", claim.getText().toString());
            map.put("remarks", remark.getText().toString());
        } else if (type == 1) {
            map.put("meetTime", DateUtil.dateStringToString(meetTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
        }

        return map;
    }

    /*
     *  获取待修改的数据
     * */
    private void initData() {
        meetId = detailData.getId();
        deptId = detailData.getDutyDept();
        deptName = detailData.getDeptName();
        leadId = detailData.getDutyEmp();
        title.setText(detailData.getMeetName());
        unit.setText(detailData.getDeptName());
        lead.setText(detailData.getEmpName());

        // attendeeList is the detail's own join list; later picks are appended to it and chip
        // deletes remove from it.
        attendeeList = detailData.getJoinList();
        refreshAttendees(attendeeList);

        belongList = detailData.getTaskList();
        refreshBelongs(belongList);

        meetTime = detailData.getMeetTime();
        time.setText(meetTime);

        // A one-item list built from the detail's room fields stands for the booked room; its
        // isUse is filled from the audit status.
        ArrayList<RoomEnity> roomList = new ArrayList<>();
        RoomEnity roomEnity = new RoomEnity();
        roomId = detailData.getRoomId();
        roomEnity.setId(detailData.getRoomId());
        roomEnity.setName(detailData.getRoomName());
        roomEnity.setIsUse(detailData.getAuditStatus());
        roomEnity.setIsUseName(detailData.getAuditStatusName());
        roomList.add(roomEnity);
        refreshRooms(roomList,1);

        claim.setText(detailData.getRequirement());
        remark.setText(detailData.getRemarks());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("choose_attendee".equals(pendingChoose)) {
            if (ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size() > 0) {
                for (ManagerUnitBean bean : ManagerChooseList.getChooseList()) {
                    // Picks are appended, not swapped in; refreshAttendees then drops any already
                    // present, e.g. existing [A, B] plus picked [B, C] gives [A, B, C].
                    attendeeList.add(bean);
                }
                refreshAttendees(attendeeList);

                ManagerChooseList.setChooseList(null);
                pendingChoose = "";
            }
        } else if ("unit".equals(pendingChoose) || "lead".equals(pendingChoose)) {
            if (ManagerChooseList.chooseList != null && ManagerChooseList.getChooseList().size() > 0) {
                if ("unit".equals(pendingChoose)) {
                    // Only the first entry is used, since the unit and lead choosers are opened
                    // with single set to true.
                    deptId = ManagerChooseList.getChooseList().get(0).getId();
                    deptName = ManagerChooseList.getChooseList().get(0).getName();
                    unitNext = ManagerChooseList.getChooseList().get(0).getNext();
                    // A new unit clears the lead (leadId 0 and empty text), because the lead is
                    // chosen from within the unit.
                    lead.setText("");
                    leadId = 0;
                    unit.setText(deptName);
                } else {
                    leadId = ManagerChooseList.getChooseList().get(0).getId();
                    lead.setText(ManagerChooseList.getChooseList().get(0).getName());
                }
                ManagerChooseList.setChooseList(null);
                pendingChoose = "";
            }
        }
    }

    /**
     * Shows a tip, hands result code 1 back to the launching activity and closes.
     */
    public void onUpdateSuccess() {
        showTip("会议修改成功");
        setResult(1);
        finish();
    }

    /**
     * Requests rooms for the date part of meetTime only (buildParams mode 1); setRooms is the
     * method that shows a room list for picking.
     */
    private void submitTimeChange() {
        String url = ApiConfig.BASE_URL + ApiPaths.MEET_ROOMS;
        presenter.loadRooms(url, buildParams(1));
    }

    private void submitBelong() {
        String url = ApiConfig.BASE_URL + ApiPaths.MEET_BELONGS;
        presenter.loadBelongs(url, buildParams(2));
    }

    private void refreshAttendees(List<ManagerUnitBean> attendeeList0) {
        // Removes repeated attendees in place, then rebuilds userIds and deptIds from what
        // remains.
        //去除重复元素
        for (int i = 0; i < attendeeList0.size() - 1; i++) {
            ManagerUnitBean temp = attendeeList0.get(i);
            int tempId = temp.getId();
            String tempName = temp.getName();
            for (int j = attendeeList0.size() - 1; j > i; j--) {
                int Id = attendeeList0.get(j).getId();
                String Name = attendeeList0.get(j).getName();
                if (tempId == Id && tempName.equals(Name)) {
                    attendeeList0.remove(attendeeList0.get(j));
                }
            }
        }
        attendeeList = attendeeList0;
        userIds = "";
        deptIds = "";
        // Type 1 entries go to userIds and type 0 entries to deptIds; any other type is left out
        // of both. E.g. (type 1, id 5), (type 0, id 3), (type 1, id 7) give userIds "5,7" and
        // deptIds "3".
        for (int i = 0; i < attendeeList.size(); i++) {
            int Id = attendeeList.get(i).getId();
            if (1 == attendeeList.get(i).getType()) {
                userIds += ("".equals(userIds) ? Id + "" : "," + Id);
            } else if (attendeeList.get(i).getType() == 0) {
                deptIds += ("".equals(deptIds) ? Id + "" : "," + Id);
            }
        }

        if (attendeeList.size() > 0) {
            lvAttendee.setVisibility(View.VISIBLE);
            // A new adapter is set on every refresh, so deletes made from the chips redraw through
            // this method.
            UnitChipAdapter adapter = new UnitChipAdapter(this.attendeeList);
            lvAttendee.setAdapter(adapter);
            ToolsUtils.setListViewHeightBasedOnChildren(lvAttendee);
        } else {
            lvAttendee.setVisibility(View.GONE);
        }
    }

    /**
     * Clears taskIds first, so an empty list leaves it "" and hides the chips. Duplicates are
     * matched on id alone, with j walking downward as in refreshAttendees. The ternary yields
     * either an int or a String and += turns both into text, so ids 4 and 9 give "4,9".
     */
    private void refreshBelongs(List<BelongEnity> belongList0) {
        taskIds = "";
        if (belongList0.size() > 0) {
            //去除重复元素
            for (int i = 0; i < belongList0.size() - 1; i++) {
                int temp = belongList0.get(i).getId();
                for (int j = belongList0.size() - 1; j > i; j--) {
                    int Id = belongList0.get(j).getId();
                    if (temp == Id) {
                        belongList0.remove(belongList0.get(j));
                    }
                }
            }

            // From here belongList is the very list passed in; callers pass belongList itself or
            // the detail's task list.
            belongList = belongList0;

            for (BelongEnity belongEnity : belongList) {
                taskIds += ("".equals(taskIds) ? belongEnity.getId() : "," + belongEnity.getId());
            }
            lvBelong.setVisibility(View.VISIBLE);
            BelongChipAdapter adapter = new BelongChipAdapter(belongList);
            lvBelong.setAdapter(adapter);
            ToolsUtils.setListViewHeightBasedOnChildren(lvBelong);
        } else {
            lvBelong.setVisibility(View.GONE);
        }
    }

    /**
     * Resets roomId to -100 before drawing the list in mode 2, so a room picked for the old time
     * is not sent with the new one; the user must tap a free room again.
     */
    public void setRooms(ArrayList<RoomEnity> rooms) {
        roomId = -100;
        refreshRooms(rooms,2);
    }


    /*
     *  处理 参会地点数据
     *  mode 1 申请中
     *       2 正常可预约流程
     * */
    private void refreshRooms(ArrayList<RoomEnity> items,int mode) {
        if (null != items && items.size() > 0) {
            gvAddress.setVisibility(View.VISIBLE);
            BaseAdapter baseAdapter = new BaseAdapter() {
                int selected = -1;

                // Called from a tile's click handler; notifyDataSetChanged redraws all tiles so
                // only the new index gets the selected colours.
                public void setSelected(int selected) {
                    this.selected = selected;
                    notifyDataSetChanged();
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
                public View getView(final int position, View convertView, ViewGroup parent) {
                    RoomViewHolder holder;
                    if (convertView == null) {
                        holder = new RoomViewHolder();
                        convertView = LayoutInflater.from(MeetChangeActivity.this).inflate(R.layout.item_mamnger_meet_address, null);
                        holder.layout = convertView.findViewById(R.id.ll_lay);
                        holder.name = convertView.findViewById(R.id.name);
                        holder.tag = convertView.findViewById(R.id.tag);
                        holder.state = convertView.findViewById(R.id.state);
                        convertView.setTag(holder);
                    } else {
                        holder = (RoomViewHolder) convertView.getTag();
                    }
                    RoomEnity bean = items.get(position);
                    holder.name.setText(bean.getName());
                    // The state button is display-only; taps are taken by the row layout below.
                    holder.state.setEnabled(false);
                    if(mode == 1){
                        holder.state.setText("申请中");
                        holder.layout.setBackgroundResource(R.drawable.btn_orange_ten);
                        holder.name.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.tag.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.state.setTextColor(getResources().getColor(R.color.color_ff7f54));
                        holder.state.setBorderColor(getResources().getColor(R.color.color_ffffff));
                        holder.state.setBgColor(getResources().getColor(R.color.color_ffffff));
                    }else{
                        // isUse 0 marks an occupied room. Its click handler is cleared because a
                        // recycled row may still hold the handler set for a free room drawn
                        // earlier.
                        if (bean.getIsUse() == 0) {
                            convertView.setEnabled(false);
                            holder.layout.setOnClickListener(null);
                            holder.state.setText("已占用");
                            holder.layout.setBackgroundResource(R.drawable.btn_f5_ten);
                            holder.name.setTextColor(getResources().getColor(R.color.color_c3c3c3));
                            holder.tag.setTextColor(getResources().getColor(R.color.color_c3c3c3));
                            holder.state.setTextColor(getResources().getColor(R.color.color_c3c3c3));
                            holder.state.setBorderColor(getResources().getColor(R.color.color_e8e8e8));
                            holder.state.setBgColor(getResources().getColor(R.color.color_e8e8e8));
                        } else {
                            convertView.setEnabled(true);
                            holder.state.setText("申  请");
                            if (selected == position) {
                                holder.layout.setBackgroundResource(R.drawable.btn_orange_ten);
                                holder.name.setTextColor(getResources().getColor(R.color.color_ffffff));
                                holder.tag.setTextColor(getResources().getColor(R.color.color_ffffff));
                                holder.state.setTextColor(getResources().getColor(R.color.color_ff7f54));
                                holder.state.setBorderColor(getResources().getColor(R.color.color_ffffff));
                                holder.state.setBgColor(getResources().getColor(R.color.color_ffffff));
                            } else {
                                holder.layout.setBackgroundResource(R.drawable.btn_green_ten);
                                holder.name.setTextColor(getResources().getColor(R.color.color_ffffff));
                                holder.tag.setTextColor(getResources().getColor(R.color.color_ffffff));
                                holder.state.setTextColor(getResources().getColor(R.color.color_0bccae));
                                holder.state.setBorderColor(getResources().getColor(R.color.color_ffffff));
                                holder.state.setBgColor(getResources().getColor(R.color.color_ffffff));
                            }
                            // Tapping sets roomId at once, before the redraw; the create button
                            // then sends that id.
                            holder.layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    roomId = bean.getId();
                                    setSelected(position);
                                }
                            });
                        }
                    }
                    return convertView;
                }

                class RoomViewHolder {
                    LinearLayout layout;
                    TextView name;
                    TextView tag;
                    SimpleButton state;
                }
            };
            gvAddress.setAdapter(baseAdapter);
        } else {
            gvAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a loaded task list; each call opens a new dialog over it.
     */
    public void setBelongs(ArrayList<BelongEnity> belongs) {
        showBelongDialog(belongs);
    }

    /**
     * Shows the candidate tasks in a bottom dialog whose checkboxes edit belongList. savedBelongs
     * copies the selection as it was when the dialog opened, so cancel can undo the checkbox
     * changes; confirm keeps them and redraws the chips through refreshBelongs. The window is
     * styled and given its own layout only after show().
     */
    private void showBelongDialog(final ArrayList<BelongEnity> belongs) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000000);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.alpha = 0.9f;
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_manager_belong);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ConstraintHeightListView lv = window.findViewById(R.id.lv);
        // A copy, not a reference: checkbox taps change belongList itself, and cancel restores
        // from this copy.
        final List<BelongEnity> savedBelongs = new ArrayList<>(belongList);

        ImageView cancel = window.findViewById(R.id.cancel);
        SimpleButton sure = window.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs at least one task in belongList. Checkbox clicks have already
                // changed belongList, and cancel puts back the selection from when it opened.
                if (null != belongList && belongList.size() > 0) {
                    refreshBelongs(belongList);
                    dialog.dismiss();
                } else {
                    showTip("请选择所属");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores in place rather than reassigning, so every adapter holding belongList
                // keeps working on the same list.
                belongList.clear();
                belongList.addAll(savedBelongs);
                dialog.dismiss();
            }
        });
        BelongDetailAdapter adapter = new BelongDetailAdapter(belongs);
        lv.setAdapter(adapter);
        ToolsUtils.setListViewHeightBasedOnChildren(lv);
    }

    /**
     * Opens a bottom dialog with the time selector. Every change rewrites meetTime and the time
     * text at once; onFinish checks the chosen time against now before closing and reloading
     * rooms.
     */
    private void showTimePicker() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TimeSelectorView timeSelectorView = window.findViewById(R.id.time);
        timeSelectorView.setVisibility(View.VISIBLE);
        timeSelectorView.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void onTimeChanged(String time) {
                // Converts the picker's "yyyy年MM月dd日HH时mm分" text to "yyyy-MM-dd HH:mm", the format
                // buildParams sends and onFinish compares. The outer class is named in the next
                // line because the parameter time hides the field.
                meetTime = DateUtil.dateStringToString(time, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
                MeetChangeActivity.this.time.setText(meetTime);
            }

            @Override
            public void onFinish() {
                String nowTime = DateUtil.getNow("yyyy-MM-dd HH:mm");
                // When compareTimes returns "大于" for meetTime against now, the dialog stays open
                // with a tip; any other result closes it and calls submitTimeChange to request
                // rooms for the new date.
                String tag = DateUtil.compareTimes(meetTime, nowTime, "yyyy-MM-dd HH:mm");
                if ("大于".equals(tag)) {
                    showTip("会议时间必须在当前时间之后");
                } else {
                    dialog.dismiss();
                    submitTimeChange();
                }
            }
        });
    }

    /**
     * Rows for the task dialog. A row shows as checked when any entry in belongList has the same
     * id, even if it is a different object from the row's own.
     */
    class BelongDetailAdapter extends BaseAdapter {
        ArrayList<BelongEnity> belongs;

        public BelongDetailAdapter(ArrayList<BelongEnity> belongs) {
            this.belongs = belongs;
        }

        @Override
        public int getCount() {
            return belongs.size();
        }

        @Override
        public Object getItem(int position) {
            return belongs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BelongViewHolder holder;
            if (convertView == null) {
                holder = new BelongViewHolder();
                convertView = LayoutInflater.from(MeetChangeActivity.this).inflate(R.layout.item_manager_meet_belong, null);
                holder.lay = convertView.findViewById(R.id.lay);
                holder.img = convertView.findViewById(R.id.img);
                holder.title = convertView.findViewById(R.id.title);
                holder.tag = convertView.findViewById(R.id.tag);
                holder.state = convertView.findViewById(R.id.state);
                holder.checkBox = convertView.findViewById(R.id.cb_check);
                convertView.setTag(holder);
            } else {
                holder = (BelongViewHolder) convertView.getTag();
            }
            final BelongEnity belong = belongs.get(position);
            // Visibility is reset on each bind because statuses 0 and 3 hide the tag and rows are
            // recycled.
            holder.lay.setVisibility(View.VISIBLE);
            holder.tag.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(findBelong(belong.getId()) != null);
            holder.title.setText(belong.getName());
            // Status 2 takes its look from days: -3 gives "已超期：3天", 0 gives "明日超期", 5 gives
            // "剩余5天". Status 1 shows the days until start, and statuses 0 and 3 hide the tag.
            if (2 == belong.getStatus()) {
                holder.state.setText("进行中");
                holder.state.setTextColor(getResources().getColor(R.color.color_0bccae));
                holder.state.setBorderColor(getResources().getColor(R.color.color_0bccae));
                if (belong.getDays() < 0) {
                    holder.lay.setBackgroundResource(R.drawable.bg_manager_chaqi);
                    holder.img.setBackgroundResource(R.mipmap.glts_icon_chaoqi);
                    holder.tag.setText("已超期：" + Math.abs(belong.getDays()) + "天");
                    holder.tag.setTextColor(getResources().getColor(R.color.color_f6230c));
                } else if (belong.getDays() == 0) {
                    holder.lay.setBackgroundResource(R.drawable.bg_manager_mingri);
                    holder.img.setBackgroundResource(R.mipmap.glts_icon_mingrichaoqi);
                    holder.tag.setText("明日超期");
                    holder.tag.setTextColor(getResources().getColor(R.color.color_ffcc00));
                } else if (belong.getDays() > 0) {
                    holder.lay.setBackgroundResource(R.drawable.bg_manager_shengyu);
                    holder.img.setBackgroundResource(R.mipmap.glts_icon_shengyu);
                    holder.tag.setText("剩余" + Math.abs(belong.getDays()) + "天");
                    holder.tag.setTextColor(getResources().getColor(R.color.color_36cc3d));
                }
            } else if (1 == belong.getStatus()) {
                holder.state.setText("未开始");
                holder.state.setTextColor(getResources().getColor(R.color.color_11cae6));
                holder.state.setBorderColor(getResources().getColor(R.color.color_11cae6));
                holder.lay.setBackgroundResource(R.drawable.bg_manager_no_start);
                holder.img.setBackgroundResource(R.mipmap.glts_icon_weikaishi);
                holder.tag.setText(Math.abs(belong.getDays()) + "天后开始");
                holder.tag.setTextColor(getResources().getColor(R.color.color_11cae6));
            } else if (0 == belong.getStatus()) {
                holder.state.setText("创建中");
                holder.state.setTextColor(getResources().getColor(R.color.color_a380f3));
                holder.state.setBorderColor(getResources().getColor(R.color.color_a380f3));
                holder.lay.setBackgroundResource(R.drawable.bg_manager_creat);
                holder.img.setBackgroundResource(R.mipmap.glts_icon_chuangjianzhong);
                holder.tag.setVisibility(View.GONE);
            } else if (3 == belong.getStatus()) {
                holder.state.setText("已完成");
                holder.state.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                holder.state.setBorderColor(getResources().getColor(R.color.color_f7f7f7));
                holder.lay.setBackgroundResource(R.drawable.bg_manager_complete);
                holder.img.setBackgroundResource(R.mipmap.glts_icon_yiwancheng);
                holder.tag.setVisibility(View.GONE);
            }
            final BelongViewHolder finalHolder = holder;
            // A click listener rather than a checked-change one, so the setChecked call made while
            // binding leaves belongList alone; only user taps add or remove. Unchecking removes
            // the entry with the same id, which may be a different object from the one added.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.checkBox.isChecked()) {
                        belongList.add(belong);
                    } else {
                        BelongEnity found = findBelong(belong.getId());
                        if (found != null) {
                            belongList.remove(found);
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Linear search of belongList by id; returns the first match, or null when there is none.
         */
        private BelongEnity findBelong(int id) {
            for (BelongEnity b : belongList) {
                if (b.getId() == id) {
                    return b;
                }
            }
            return null;
        }

        class BelongViewHolder {
            RelativeLayout lay;
            ImageView img;
            TextView title;
            TextView tag;
            SimpleButton state;
            CheckBox checkBox;
        }
    }

    /**
     * Chips for the chosen tasks under the form. Delete removes that exact object from belongList
     * and calls refreshBelongs, which rebuilds taskIds and sets a new adapter, or hides the list
     * when none are left.
     */
    class BelongChipAdapter extends BaseAdapter {
        List<BelongEnity> belongs;

        public BelongChipAdapter(List<BelongEnity> belongs) {
            this.belongs = belongs;
        }

        @Override
        public int getCount() {
            return belongs.size();
        }

        @Override
        public Object getItem(int position) {
            return belongs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChipViewHolder holder;
            if (convertView == null) {
                holder = new ChipViewHolder();
                convertView = LayoutInflater.from(MeetChangeActivity.this).inflate(R.layout.item_mamnger_meet_belong, null);
                holder.name = convertView.findViewById(R.id.name);
                holder.delete = convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ChipViewHolder) convertView.getTag();
            }

            final BelongEnity bean = belongs.get(position);
            holder.name.setText(bean.getName());
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    belongList.remove(bean);
                    refreshBelongs(belongList);
                }
            });
            return convertView;
        }

        class ChipViewHolder {
            TextView name;
            ImageView delete;
        }
    }

    /**
     * Chips for the attendees, showing only the name and a delete icon. Delete removes that object
     * from attendeeList and calls refreshAttendees, which rebuilds userIds and deptIds and hides
     * the list once it is empty.
     */
    class UnitChipAdapter extends BaseAdapter {
        List<ManagerUnitBean> units;

        public UnitChipAdapter(List<ManagerUnitBean> units) {
            this.units = units;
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
            UnitViewHolder holder;
            if (convertView == null) {
                holder = new UnitViewHolder();
                convertView = LayoutInflater.from(MeetChangeActivity.this).inflate(R.layout.item_mamnger_create_choose, null);
                holder.name = convertView.findViewById(R.id.name);
                holder.state = convertView.findViewById(R.id.state);
                holder.detail = convertView.findViewById(R.id.detail);
                holder.delete = convertView.findViewById(R.id.delete);
                holder.look = convertView.findViewById(R.id.look);
                convertView.setTag(holder);
            } else {
                holder = (UnitViewHolder) convertView.getTag();
            }

            final ManagerUnitBean bean = units.get(position);
            holder.name.setText(bean.getName());
            holder.state.setVisibility(View.GONE);
            holder.detail.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendeeList.remove(bean);
                    refreshAttendees(attendeeList);
                }
            });
            return convertView;
        }

        class UnitViewHolder {
            TextView name;
            ImageView delete;
            SimpleButton state;
            SimpleButton detail;
            SimpleButton look;
        }
    }
}
