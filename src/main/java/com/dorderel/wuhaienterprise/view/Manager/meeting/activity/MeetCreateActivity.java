/*
 * Collects the fields of a new meeting (title, responsible department and leader, time, room,
 * linked tasks, attendees, requirement and remarks) and sends them to the meeting presenter.
 * Department, leader and attendee picks happen in ManagerChooseActivity; pendingChoose records
 * which pick was started, and onResume reads the result from the static ManagerChooseList. Picking
 * a time loads rooms through setRooms, and the choose_belong button loads tasks through
 * setBelongs. The comma-joined id strings userIds, deptIds and taskIds, together with roomId, are
 * the state that buildParams(0) later reads. Create only sends when a time and a room have both
 * been chosen.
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
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.RoomEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.example.SquareLayout;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetingPresenter;
import com.dorderel.wuhaienterprise.widget.ConstraintHeightListView;
import com.dorderel.wuhaienterprise.widget.MyGridView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each click and picker callback fills a field. Creating the meeting reads those fields back
 * through buildParams(0), and on success onCreateSuccess closes the screen with result code 1.
 */
public class MeetCreateActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.lead)
    TextView lead;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.gv_address)
    MyGridView gvAddress;
    @BindView(R.id.lv_belong)
    ListView lvBelong;
    @BindView(R.id.choose_belong)
    SimpleButton chooseBelong;

    @BindView(R.id.choose_attendee)
    SimpleButton chooseAttendee;
    @BindView(R.id.lv_attendee)
    ListView lvAttendee;
    @BindView(R.id.claim)
    EditText claim;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.create)
    SimpleButton create;
    /**
     * Tasks ticked in the task dialog. Checkbox clicks in BelongChooseAdapter add and remove
     * entries, and the dialog's confirm button turns this list into taskIds. The list is never
     * cleared here, so ticks from an earlier dialog are still in it when the dialog opens again.
     */
    ArrayList<BelongEnity> selectedBelongs = new ArrayList<>();
    /**
     * Chosen time in "yyyy-MM-dd HH:mm" form, set by the time picker before onFinish validates it.
     * buildParams(1) cuts it down to "yyyy-MM-dd" to request rooms.
     */
    String meetTime;
    MeetingPresenter presenter;
    /**
     * Which picker was opened last: "choose_attendee", "unit", "lead" or "" for none. onResume
     * uses it to know what the returned ManagerChooseList holds.
     */
    String pendingChoose = "";
    /**
     * Ids of the kept tasks joined with commas, for example "3,7". refreshBelongs rebuilds it, and
     * it is sent as taskIds.
     */
    String taskIds = "";
    /**
     * unitId, unitName and unitNext all come from the single department picked in onResume.
     * unitNext decides which list type the leader picker opens with.
     */
    int unitId;
    String unitName;
    int unitNext;
    List<ManagerUnitBean> attendees = new ArrayList<>();
    /**
     * Comma-joined ids of attendees whose type is 1 (userIds) and type 0 (deptIds), rebuilt by
     * refreshAttendees.
     */
    String userIds = "";
    String deptIds = "";
    /**
     * Leader id sent as dutyEmp. It is 0 while no leader is chosen, and it is reset to 0 whenever
     * the department changes.
     */
    int leaderId;
    /**
     * -100 means no room has been picked. buildParams(0) refuses to build while it holds this
     * value. A tap on an available room sets it, and loading rooms resets it.
     */
    int roomId = -100;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_meet_create;
    }

    /**
     * Builds the presenter that the create, room and task requests go through, so it must exist
     * before any click handler runs.
     */
    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("会议创建");
        presenter = new MeetingPresenter(this);
    }

    /**
     * Runs when returning from ManagerChooseActivity and reads the shared static pick list. The
     * list is cleared and pendingChoose reset only when a non-empty pick came back. If the user
     * backs out with nothing picked, the pending choice stays and is read on a later resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Attendee picks are added to the ones already shown, not swapped in. refreshAttendees
        // then drops duplicates and rebuilds the id strings.
        if ("choose_attendee".equals(pendingChoose)) {
            if (ManagerChooseList.getChooseList() != null && ManagerChooseList.getChooseList().size() > 0) {
                attendees.addAll(ManagerChooseList.getChooseList());
                refreshAttendees();
                // Clearing the shared list stops the same pick being applied again on the next
                // resume.
                ManagerChooseList.setChooseList(null);
                pendingChoose = "";
            }
        } else if ("unit".equals(pendingChoose) || "lead".equals(pendingChoose)) {
            if (ManagerChooseList.getChooseList() != null && ManagerChooseList.getChooseList().size() > 0) {
                if ("unit".equals(pendingChoose)) {
                    unitId = ((ManagerUnitBean) ManagerChooseList.getChooseList().get(0)).getId();
                    unitName = ((ManagerUnitBean) ManagerChooseList.getChooseList().get(0)).getName();
                    unitNext = ((ManagerUnitBean) ManagerChooseList.getChooseList().get(0)).getNext();
                    // The leader is picked from within the department, so a new department drops
                    // the old leader's text and id.
                    lead.setText("");//选择部门之后，负责人要清空
                    leaderId = 0;
                    unit.setText(unitName);
                } else {
                    leaderId = ((ManagerUnitBean) ManagerChooseList.getChooseList().get(0)).getId();
                    lead.setText(((ManagerUnitBean) ManagerChooseList.getChooseList().get(0)).getName());
                }
                ManagerChooseList.setChooseList(null);
                pendingChoose = "";
            }
        }
    }

    /**
     * One handler for every tappable view. The Bundle is filled only by the three picker branches,
     * and its keys tell ManagerChooseActivity what to show: chooseType 2 for people, 1 for
     * departments, 0 for the leader, plus single or multiple pick.
     */
    @OnClick({R.id.choose_belong, R.id.time, R.id.choose_attendee, R.id.create, R.id.unit, R.id.lead, R.id.ll_back})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.choose_belong:
                submitBelongs();
                break;
            case R.id.time:
                //选择时间
                showTimeDialog();
                break;
            case R.id.choose_attendee:
                //参会人员
                pendingChoose = "choose_attendee";
                bundle.putString("from", "meet");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 0);
                bundle.putInt("chooseType", 2);//人员
                bundle.putBoolean("single", false);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.unit:
                pendingChoose = "unit";
                bundle.putString("from", "meet");
                bundle.putString("classType", "1");
                bundle.putInt("deptId", 1);
                bundle.putString("title", "组织机构");
                bundle.putInt("type", 0);
                bundle.putInt("chooseType", 1);//部门
                bundle.putBoolean("single", true);
                bundle.putBoolean("ifCallBack", true);
                openActivity(ManagerChooseActivity.class, bundle);
                break;
            case R.id.lead:
                //选择负责人
                if (TextUtils.isEmpty(unitName)) {
                    showTip("请先选择负责部门");
                } else {
                    pendingChoose = "lead";
                    bundle.putString("from", "meet");
                    bundle.putString("classType", "1");
                    bundle.putInt("deptId", unitId);
                    bundle.putString("title", unitName);
                    // unitNext of 1 opens the picker with type 0, and any other value uses type 1.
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
            // buildParams(0) returns null after showing a tip when the time or room is missing, so
            // no request is sent in that case.
            case R.id.create:
                //创建会议
                String url = ApiConfig.BASE_URL + ApiPaths.CREATE_MEETING;
                HashMap<String,Object> params = buildParams(0);
                if(params !=null){
                    presenter.createMeeting(url,params);
                }
                break;
        }
    }



    /**
     * Reports success, sets result code 1 for the calling screen, and closes this one.
     */
    public void onCreateSuccess() {
        showTip("会议创建成功");
        setResult(1);
        finish();
    }
    /**
     * Receives the task list that was loaded and opens the picking dialog on it. It does not
     * change taskIds until the dialog is confirmed.
     */
    public void setBelongs(ArrayList<BelongEnity> belongs) {
        showBelongDialog(belongs);
    }

    /**
     * Rebuilds taskIds from the given list and shows or hides the task list view. With an empty
     * list taskIds stays "" and the view is hidden. The de-duplicated list is what the new adapter
     * shows, so its delete buttons edit that list.
     */
    private void refreshBelongs(List<BelongEnity> belongs) {
        taskIds = "";
        if (belongs.size() > 0) {
            belongs = ListUtils.removeDuplicates(belongs);
            for (BelongEnity belongEnity : belongs) {
                // Comma-joins the ids with no leading comma: ids 3 then 7 give "3" and then "3,7".
                taskIds = taskIds + ("".equals(taskIds) ? belongEnity.getId() : "," + belongEnity.getId());
            }
            lvBelong.setVisibility(View.VISIBLE);
            lvBelong.setAdapter(new SelectedBelongAdapter(belongs));
            // Sizes the list view to fit its rows, which it needs because it sits inside the page
            // layout.
            ToolsUtils.setListViewHeightBasedOnChildren(lvBelong);
        } else {
            lvBelong.setVisibility(View.GONE);
        }
    }

    /**
     * Each new room list starts with nothing picked, so a room chosen for an earlier time cannot
     * be sent with a new time.
     */
    public void setRooms(ArrayList<RoomEnity> rooms) {
        roomId = -100;
        showRooms(rooms);
    }

    /**
     * Builds a fresh adapter on every load, so the highlight starts at -1 again. Rooms with isUse
     * of 0 are greyed out and cannot be tapped. Any other room is green, or orange when it is the
     * highlighted one.
     */
    private void showRooms(final List<RoomEnity> rooms) {

        gvAddress.setAdapter(new BaseAdapter() {
            // -1 means no room is highlighted. The highlight and a picked roomId are both set only
            // in the click handlers below.
            int selectedPosition = -1;

            // Stores the tapped position and redraws the grid so that only that cell shows the
            // orange look.
            public void setSelectedPosition(int position) {
                selectedPosition = position;
                this.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return rooms.size();
            }

            @Override
            public Object getItem(int position) {
                return rooms.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                RoomHolder holder;
                if (convertView == null) {
                    holder = new RoomHolder();
                    convertView = LayoutInflater.from(MeetCreateActivity.this).inflate(R.layout.item_mamnger_meet_address, null);
                    holder.roomLayout = convertView.findViewById(R.id.ll_lay);
                    holder.roomName = convertView.findViewById(R.id.name);
                    holder.roomTag = convertView.findViewById(R.id.tag);
                    holder.roomState = convertView.findViewById(R.id.state);
                    convertView.setTag(holder);
                } else holder = (RoomHolder) convertView.getTag();

                final RoomEnity room = rooms.get(position);
                holder.roomName.setText(room.getName());
                holder.roomTag.setText("会议室");
                // Occupied room. The listeners are removed because a recycled view may still carry
                // the tap handler of an available room.
                if (0 == room.getIsUse()) {
                    convertView.setEnabled(false);
                    holder.roomLayout.setOnClickListener(null);
                    holder.roomState.setOnClickListener(null);
                    holder.roomState.setText("已占用");
                    holder.roomLayout.setBackgroundResource(R.drawable.btn_f5_ten);
                    holder.roomName.setTextColor(getResources().getColor(R.color.color_c3c3c3));
                    holder.roomTag.setTextColor(getResources().getColor(R.color.color_c3c3c3));
                    holder.roomState.setTextColor(getResources().getColor(R.color.color_c3c3c3));
                    holder.roomState.setBorderColor(getResources().getColor(R.color.color_e8e8e8));
                    holder.roomState.setBgColor(getResources().getColor(R.color.color_e8e8e8));
                } else {
                    convertView.setEnabled(true);
                    holder.roomState.setText("申  请");
                    // The highlight is shown only for available rooms. An occupied room at the
                    // same position keeps its grey style.
                    if(position == selectedPosition){
                        holder.roomLayout.setBackgroundResource(R.drawable.btn_orange_ten);
                        holder.roomName.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.roomTag.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.roomState.setTextColor(getResources().getColor(R.color.color_ff7f54));
                        holder.roomState.setBorderColor(getResources().getColor(R.color.color_ffffff));
                        holder.roomState.setBgColor(getResources().getColor(R.color.color_ffffff));
                    }else {
                        holder.roomLayout.setBackgroundResource(R.drawable.btn_green_ten);
                        holder.roomName.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.roomTag.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.roomState.setTextColor(getResources().getColor(R.color.color_0bccae));
                        holder.roomState.setBorderColor(getResources().getColor(R.color.color_ffffff));
                        holder.roomState.setBgColor(getResources().getColor(R.color.color_ffffff));
                    }
                    // Both the cell and its apply button pick the room. The id is stored in roomId
                    // and the cell is highlighted.
                    holder.roomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            roomId = room.getId();
                            setSelectedPosition(position);
                        }
                    });
                    holder.roomState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            roomId = room.getId();
                            setSelectedPosition(position);
                        }
                    });
                }
                return convertView;
            }

            // Views of one room cell, kept in the cell's tag.
            class RoomHolder {
                SquareLayout roomLayout;
                NoSpaceTextView roomName, roomTag;
                SimpleButton roomState;
            }
        });
    }


    //选择所属的弹框
    private void showBelongDialog(final ArrayList<BelongEnity> belongs) {
        // dialog.show() is called first because the AlertDialog sets up its own window content
        // when shown. The content and size set afterwards replace it and open the dialog at the
        // bottom at full width.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000000);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.alpha = 0.9f;
        window.setAttributes(lp);

        window.setContentView(R.layout.dialog_manager_belong);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ConstraintHeightListView lv = window.findViewById(R.id.lv);
        ImageView cancel = window.findViewById(R.id.cancel);
        SimpleButton sure = window.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only when at least one task is ticked. With none ticked it
                // shows a tip and stays open.
                if (selectedBelongs != null && selectedBelongs.size() > 0) {
                    //选择处理，更新界面
                    refreshBelongs(selectedBelongs);
                    dialog.dismiss();
                } else {
                    showTip("请选择所属");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Ticks are kept on each BelongEnity and in selectedBelongs, so rows redrawn while
        // scrolling show the right state.
        lv.setAdapter(new BelongChooseAdapter(belongs));
        ToolsUtils.setListViewHeightBasedOnChildren(lv);
    }

    /**
     * Builds request parameters by type. Type 0 is the full create request and returns null if the
     * time or room is missing. Type 1 is the room query, with only the meeting date. Any other
     * type, such as the 2 used for tasks, returns an empty map.
     */
    private HashMap<String, Object> buildParams(int type) {
        HashMap<String,Object> map = new HashMap<>();
        if(type == 0){
            map.put("name", title.getText().toString());
            map.put("dutyDept", unitId);
            map.put("dutyEmp", leaderId);
            map.put("userIds", userIds);
            map.put("deptIds", deptIds);
            // The check reads the time text view, which is set only after onFinish accepts a time,
            // not the meetTime field.
            if (TextUtils.isEmpty(time.getText().toString())) {
                showTip("请选择会议时间");
                return null;
            } else {
                map.put("meetTime", time.getText().toString());
            }
            // -100 is the "no room" value that setRooms resets to. It stops a create request from
            // going out without a room.
            if (-100 == roomId) {
                showTip("请选择参会地点");
                return null;
            } else {
                map.put("roomId", roomId);
            }
            map.put("taskIds", taskIds);
            map.put("requirement",claim.getText().toString());
            map.put("remarks",remark.getText().toString());
        }else if(type == 1){
            map.put("meetTime",DateUtil.dateStringToString(meetTime,"yyyy-MM-dd HH:mm","yyyy-MM-dd"));
        }
        return map;
    }

    /**
     * Called after a valid time is accepted. It asks for the rooms for that date, and the result
     * is expected through setRooms.
     */
    private void submitMeetTime() {
        String url = ApiConfig.BASE_URL + ApiPaths.MEETING_ROOMS;
        HashMap<String,Object> params = buildParams(1);
        presenter.loadRooms(url,params);
    }


    /**
     * Asks for the tasks to link. buildParams(2) matches neither branch, so the request goes out
     * with no parameters.
     */
    private void submitBelongs(){
        String url = ApiConfig.BASE_URL + ApiPaths.MEETING_BELONGS;
        HashMap<String,Object> params = buildParams(2);
        presenter.loadBelongs(url,params);
    }
    /**
     * Drops duplicate picks, then rebuilds both id strings from scratch. For example, A (id 5,
     * type 1), B (id 2, type 0) and C (id 9, type 1) give userIds "5,9" and deptIds "2". Entries
     * of any other type go into neither string.
     */
    private void refreshAttendees() {
            attendees = ListUtils.removeDuplicates(attendees);
            userIds = "";
            deptIds = "";
            for (int i = 0; i < attendees.size(); i++) {
                int orgId = attendees.get(i).getId();
                if (1 == attendees.get(i).getType()) {
                    userIds = userIds + ("".equals(userIds) ? orgId + "" : "," + orgId);
                } else if (attendees.get(i).getType() == 0) {
                    deptIds = deptIds + ("".equals(deptIds) ? orgId + "" : "," + orgId);
                }
            }
            // With no attendees left the list view is hidden, and both id strings are "".
            if (attendees.size() > 0) {
                lvAttendee.setVisibility(View.VISIBLE);
                lvAttendee.setAdapter(new SelectedUnitAdapter(attendees));
                ToolsUtils.setListViewHeightBasedOnChildren(lvAttendee);
            } else {
                lvAttendee.setVisibility(View.GONE);
            }
    }

    /**
     * Shows a bottom time picker. onTimeSelect only stores the converted value, and onFinish
     * decides whether to accept it.
     */
    private void showTimeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_time_select);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // This local named time hides the field time, so the field is reached through
        // MeetCreateActivity.this.time below.
        TimeSelectorView time = (TimeSelectorView) window.findViewById(R.id.time);
        time.setVisibility(View.VISIBLE);
        time.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                // Converts the picker's Chinese-formatted text, such as 2020年05月06日14时30分, into
                // "2020-05-06 14:30" for comparing and sending.
                meetTime = DateUtil.dateStringToString(time, "yyyy年MM月dd日HH时mm分", "yyyy-MM-dd HH:mm");
            }

            @Override
            public void onFinish() {
                // Compares the chosen time with the current minute. When compareTimes reports "大于"
                // the tip is shown and the dialog stays open. Otherwise the time is shown, the
                // dialog closes and rooms are loaded for that date.
                String timeUrl = DateUtil.getNow("yyyy-MM-dd HH:mm");
                if("大于".equals(DateUtil.compareTimes(meetTime, timeUrl, "yyyy-MM-dd HH:mm"))){
                    MeetCreateActivity.this.showTip("会议时间必须在当前时间之后");
                }else{
                    MeetCreateActivity.this.time.setText(meetTime);
                    dialog.dismiss();
                    submitMeetTime();
                }
            }
        });
    }


    /**
     * Shows the kept tasks under the form, each with a delete icon that removes the task and
     * rebuilds taskIds.
     */
    class SelectedBelongAdapter extends BaseAdapter {
        /**
         * A single holder field shared by all rows. It is reassigned on every getView, so it is
         * only valid within that call.
         */
        SelectedBelongHolder holder;
        List<BelongEnity> belongs;

        public SelectedBelongAdapter(List<BelongEnity> belongs) {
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
            if (convertView == null) {
                holder = new SelectedBelongHolder();
                convertView = LayoutInflater.from(MeetCreateActivity.this).inflate(R.layout.item_mamnger_meet_belong, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (SelectedBelongHolder) convertView.getTag();
            }
            final BelongEnity belong = belongs.get(position);
            holder.nameText.setText(belong.getName());

            holder.deleteIcon.setVisibility(View.VISIBLE);
            // Removes the task from this adapter's list, then refreshBelongs rebuilds taskIds and
            // puts a new adapter on the list view.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //update belongs
                    belongs.remove(belong);

                    refreshBelongs(belongs);
                }
            });
            return convertView;
        }


        class SelectedBelongHolder {
            TextView nameText;
            ImageView deleteIcon;
        }
    }

    /**
     * Rows of the task picking dialog. Each row shows the task status, a day count and a checkbox
     * whose clicks update selectedBelongs and the task's own checked flag.
     */
    class BelongChooseAdapter extends BaseAdapter {
        BelongChooseHolder holder;
        ArrayList<BelongEnity> belongs;

        public BelongChooseAdapter(ArrayList<BelongEnity> belongs) {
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
            if (convertView == null) {
                holder = new BelongChooseHolder();
                convertView = LayoutInflater.from(MeetCreateActivity.this).inflate(R.layout.item_manager_meet_belong, null);
                holder.layout = convertView.findViewById(R.id.lay);
                holder.icon = convertView.findViewById(R.id.img);
                holder.titleText = convertView.findViewById(R.id.title);
                holder.tagText = convertView.findViewById(R.id.tag);
                holder.stateButton = convertView.findViewById(R.id.state);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
                convertView.setTag(holder);
            } else {
                holder = (BelongChooseHolder) convertView.getTag();
            }
            // The tag text is made visible again on every bind because finished tasks hide it and
            // views are recycled.
            final BelongEnity belong = belongs.get(position);
            holder.tagText.setVisibility(View.VISIBLE);
            // Cleared before styling and set from the task's checked flag at the end, so a
            // recycled row does not keep another task's tick.
            holder.checkBox.setChecked(false);
            holder.titleText.setText(belong.getName());
            if (2 == belong.getStatus()) {
                //进行中
                holder.stateButton.setText("进行中");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_0bccae));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_0bccae));
                // For tasks in progress, days gives the time left. For example, -3 shows "已超期：3天"
                // in red, 0 shows "明日超期", and 5 shows "剩余5天".
                if (belong.getDays() < 0) {
                    //剩余值<0 已超期
                    holder.layout.setBackgroundResource(R.drawable.bg_manager_chaqi);
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_chaoqi);
                    holder.tagText.setText("已超期：" + Math.abs(belong.getDays()) + "天");
                    holder.tagText.setTextColor(getResources().getColor(R.color.color_f6230c));
                } else if (belong.getDays() == 0) {
                    //剩余值=0 明日超期
                    holder.layout.setBackgroundResource(R.drawable.bg_manager_mingri);
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_mingrichaoqi);
                    holder.tagText.setText("明日超期");
                    holder.tagText.setTextColor(getResources().getColor(R.color.color_ffcc00));
                } else if (belong.getDays() > 0) {
                    //剩余值>0 任务剩余
                    holder.layout.setBackgroundResource(R.drawable.bg_manager_shengyu);
                    holder.icon.setBackgroundResource(R.mipmap.glts_icon_shengyu);
                    holder.tagText.setText("剩余" + Math.abs(belong.getDays()) + "天");
                    holder.tagText.setTextColor(getResources().getColor(R.color.color_36cc3d));

                }
            } else if (1 == belong.getStatus()) {
                //未开始
                holder.stateButton.setText("未开始");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_11cae6));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_11cae6));

                holder.layout.setBackgroundResource(R.drawable.bg_manager_no_start);
                holder.icon.setBackgroundResource(R.mipmap.glts_icon_weikaishi);
                // For tasks not yet started, days is shown as its absolute value, so 4 and -4 both
                // read "4天后开始".
                holder.tagText.setText("" + Math.abs(belong.getDays()) + "天后开始");
                holder.tagText.setTextColor(getResources().getColor(R.color.color_11cae6));
            } else if (3 == belong.getStatus()) {
                //已完成
                holder.stateButton.setText("已完成");
                holder.stateButton.setTextColor(getResources().getColor(R.color.color_b5b5b5));
                holder.stateButton.setBorderColor(getResources().getColor(R.color.color_f7f7f7));
                holder.layout.setBackgroundResource(R.drawable.bg_manager_complete);
                holder.icon.setBackgroundResource(R.mipmap.glts_icon_yiwancheng);
                // Finished tasks show no day count.
                holder.tagText.setVisibility(View.GONE);
            }
            // Copied into a final local so that the click listener checks this row's own checkbox,
            // not whatever row the shared holder field points to later.
            final BelongChooseHolder checkedHolder = holder;
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkedHolder.checkBox.isChecked()) {
                        selectedBelongs.add(belong);
                        belong.setChecked(true);
                    } else {
                        if (selectedBelongs.contains(belong)) {
                            selectedBelongs.remove(belong);
                        }
                        belong.setChecked(false);
                    }
                }
            });
            // Applied after the listener is set. setChecked does not fire the click listener, so
            // it only restores the view and never changes selectedBelongs.
            if (belong.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }

        class BelongChooseHolder {
            RelativeLayout layout;
            ImageView icon;
            TextView titleText, tagText;
            SimpleButton stateButton;
            CheckBox checkBox;
        }
    }

    /**
     * Shows the picked attendees, people and departments together. Only the delete icon is shown
     * on each row.
     */
    class SelectedUnitAdapter extends BaseAdapter {
        SelectedUnitHolder holder;
        List<ManagerUnitBean> selectedUnits;

        public SelectedUnitAdapter(List<ManagerUnitBean> selectedUnits) {
            this.selectedUnits = selectedUnits;
        }

        @Override
        public int getCount() {
            return selectedUnits.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedUnits.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new SelectedUnitHolder();
                convertView = LayoutInflater.from(MeetCreateActivity.this).inflate(R.layout.item_mamnger_create_choose, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.stateButton = (SimpleButton) convertView.findViewById(R.id.state);
                holder.detailButton = (SimpleButton) convertView.findViewById(R.id.detail);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
                holder.lookButton = (SimpleButton) convertView.findViewById(R.id.look);

                convertView.setTag(holder);
            } else {
                holder = (SelectedUnitHolder) convertView.getTag();
            }
            final ManagerUnitBean unit = selectedUnits.get(position);
            holder.nameText.setText(unit.getName());

            holder.stateButton.setVisibility(View.GONE);
            holder.detailButton.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // Deleting removes the entry from the list the adapter was given, then
            // refreshAttendees rebuilds userIds and deptIds and a new adapter.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedUnits.remove(unit);
                    refreshAttendees();
                }
            });

            return convertView;
        }


        class SelectedUnitHolder {
            TextView nameText;
            ImageView deleteIcon;
            SimpleButton stateButton, detailButton, lookButton;

        }
    }
}
