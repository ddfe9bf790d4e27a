/*
 * Renders a day's attendance punch slots as a RecyclerView timeline and decides, row by row,
 * whether each row shows a clock button, a cannot-clock notice or a finished or abnormal record.
 * onBindViewHolder resets the row's views first. For attendance type 3 it then picks a label from
 * status and range alone. For other types it calls JudgeTime, then functionOne, which compares the
 * current time with the row's and its neighbours' times, then functionTwo or judgeRange, and
 * finally functionThree to draw. The comparison flags and lastBean/nextBean are fields shared by
 * all rows, so they only describe the row evaluated last. A one-second ticker advances the
 * fragment's clock and re-evaluates the row that started it; some paths rewrite checkStatus on the
 * current and next bean and rebind the whole list.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.AttendanceEnity;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.GetDiaNumberInterface;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.CommonViewHolder;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceMapActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceSignInActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ClockFragment;
import com.dorderel.wuhaienterprise.view.Attendance.activity.RxTimerUtil;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.TimeAxisView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClockBAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. Position i reads its neighbours i-1 and i+1, and several paths write
     * checkStatus on the current and next element, so this list is changed in place.
     */
    List<AttendanceEnity.RESULTBean.AttendanceBean> attendance;
    /**
     * Host fragment: it supplies the activity used to start screens, the resources for tag
     * colours, the shared clock string nowTime and lateEarlyClock for viewing remarks.
     */
    ClockFragment fragment;
    /**
     * Supplies the attendance type (3 selects the free-hours path in onBindViewHolder and stops
     * the ticker re-evaluating) and the server time that seeds nowTime.
     */
    AttendanceEnity.RESULTBean resultBean;
    /**
     * When true, an in-range row is clockable and shows wifiName. This is checked before
     * ifLocation everywhere, so Wi-Fi wins when both are true.
     */
    boolean ifWifi = false;
    private String wifiMac;
    private String wifiName;
    boolean ifLocation = false;
    AMapLocation amapLocation;
    /**
     * Stays "" when no location is passed. Mode 3 of functionThree shortens it for display, and
     * both address clicks send it as the map title.
     */
    private String locaName = "";
    /**
     * These stay 0.0 when the adapter is built without a location. They are sent as strings
     * ("Long"/"Lat") to the map and sign-in screens.
     */
    double latitude;
    double longitude;
    /**
     * "" means not yet seeded. onBindViewHolder fills it from resultBean, and each tick moves it
     * forward one second together with fragment.nowTime. It is also the time sent out in click
     * bundles.
     */
    String nowTime = "";
    /**
     * Created by clockDone. Its callback dismisses whatever dialog this field holds at click time.
     */
    AlertDialog alertDialog;
    /**
     * Each triplet records whether the current time equals, is after or is before one reference
     * time. Only one of the three is true after a comparison. start* uses the row's upper start
     * time, check* its check time plus any late grace, and end* its upper end time.
     */
    boolean start = false;
    boolean startAfter = false;
    boolean startBefore = false;
    boolean end = false;
    boolean endAfter = false;
    boolean endBefore = false;
    boolean check = false;
    boolean checkBefor = false;
    boolean checkAfter = false;
    /**
     * now* compares against a non-carding row's own check time (with late grace), last* against
     * the previous row's check time, and next* against the next row's check time. They are read by
     * functionTwo and judgeRange right after functionOne sets them.
     */
    boolean nowAfter = false;
    boolean nowBefore = false;
    boolean now = false;
    boolean last = false;
    boolean lastAfter = false;
    boolean lastBefore = false;
    boolean next = false;
    boolean nextAfter = false;
    boolean nextBefore = false;
    /**
     * Only written on the carding path; true while the current time is before the next row's upper
     * start time. The early-leave refresh logic in functionThree reads it.
     */
    boolean nextStartBefore = false;
    /**
     * Neighbours of the row evaluated last, or null at the list edges. JudgeTime and functionOne
     * reassign them for every row, so they are only valid for the current evaluation.
     */
    AttendanceEnity.RESULTBean.AttendanceBean lastBean = null;
    AttendanceEnity.RESULTBean.AttendanceBean nextBean = null;
    public ClockBAdapter(List<AttendanceEnity.RESULTBean.AttendanceBean> attendance, AttendanceEnity.RESULTBean resultBean,boolean ifWifi,String wifiName,boolean ifLocation,AMapLocation amapLocation,ClockFragment fragment) {
        this.attendance = attendance;
        this.resultBean = resultBean;
        this.fragment=fragment;
        this.ifWifi = ifWifi;
        this.wifiName = wifiName;
        this.ifLocation = ifLocation;
        this.amapLocation = amapLocation;
        // The coordinates and AOI name are copied once here. setIfLocation changes only the flag,
        // so later location fixes do not change the shown name or coordinates.
        if (amapLocation!=null){
            this.latitude=amapLocation.getLatitude();
            this.longitude=amapLocation.getLongitude();
            this.locaName=amapLocation.getAoiName();
        }
    }

    /**
     * Pass refresh=true to rebind every row so each one re-runs its range decision. With false the
     * new flag only takes effect at the next bind.
     */
    public void setIfLocation(boolean ifLocation, boolean refresh) {
        this.ifLocation = ifLocation;
        if (refresh){
            notifyDataSetChanged();
        }
    }
    public boolean getIfLocation(){
        return this.ifLocation;
    }
    public AMapLocation getLocation(){
        return this.amapLocation;
    }
    /**
     * Set when a comparison triplet changes value. For start/check/end/last/next this happens only
     * on bind passes (typeJudge 1); for now* it happens on every pass. Only a tick pass (typeJudge
     * 2) at the end of functionOne flushes it with notifyDataSetChanged and clears it.
     */
    boolean ifNotify=false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Every view type inflates the same layout. Because getItemViewType returns the position,
        // each position gets its own holder pool.
        return new CommonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.asasasas, viewGroup, false),viewGroup.getContext());
    }

    /**
     * Chooses the clock-button label for a row already found to be in Wi-Fi or location range,
     * using flags functionOne has just set for this row. A non-carding row that is neither last
     * nor before the next row's check time has expired instead: it is marked "6" and the next row
     * is reset to "0".
     */
    private void functionTwo(CommonViewHolder holder,AttendanceEnity.RESULTBean.AttendanceBean bean,int position){

        if ("true".equals(bean.getCardingTime())){
            Log.e("考勤打卡   ",position+"check："+check+"   checkBefor:"+checkBefor+"   checkAfter:"+checkAfter);
            // Type "1" uses the check time plus late grace. For example, a check time of 09:00:59
            // with lateMinute "5" moves the limit to 09:05:59. At 09:03:00 checkBefor is true and
            // the label is "上班打卡"; at 09:06:00 checkAfter is true and the label is "迟到打卡".
            if ("1".equals(bean.getType())){
                if (check||checkBefor){
                    functionThree(holder,bean,"上班打卡",1,position);
                }else {
                    functionThree(holder,bean,"迟到打卡",1,position);
                }
            }else {
                // Other types get no grace: strictly before the check time the label is "早退打卡",
                // and at or after it the label is "下班打卡".
                if (checkBefor){
                    functionThree(holder,bean,"早退打卡",1,position);
                }else {
                    functionThree(holder,bean,"下班打卡",1,position);
                }
            }
        }else {
            // The last row has no following slot to close its window, so only its own now* flags
            // decide the label.
            if (position+1==attendance.size()){
                Log.e("考勤打卡   ",position+"now："+now+"   nowBefore:"+nowBefore+"   nowAfter:"+nowAfter);
                if ("1".equals(bean.getType())){
                    if (now||nowBefore){
                        functionThree(holder,bean,"上班打卡",1,position);
                    }else {
                        functionThree(holder,bean,"迟到打卡",1,position);
                    }
                }else {
                    if (nowBefore){
                        functionThree(holder,bean,"早退打卡",1,position);
                    }else {
                        functionThree(holder,bean,"下班打卡",1,position);
                    }
                }
            }else {
                Log.e("考勤打卡   ",position+"nextBefore："+nextBefore);
                // nextBefore means the next row's check time has not yet arrived, so this row
                // still accepts a punch.
                if (nextBefore){
                    if ("1".equals(bean.getType())){
                        if (now||nowBefore){
                            functionThree(holder,bean,"上班打卡",1,position);
                        }else {
                            functionThree(holder,bean,"迟到打卡",1,position);
                        }
                    }else {
                        if (nowBefore){
                            functionThree(holder,bean,"早退打卡",1,position);
                        }else {
                            functionThree(holder,bean,"下班打卡",1,position);
                        }
                    }
                }else {
                    // The row has run past the next row's check time: it becomes "6" ("缺卡"), the
                    // next row is reopened as "0" and the list rebinds. nextBean was set by
                    // functionOne for this same row just before this call.
                    Log.e("考勤打卡   ",position+"修改本条状态为6缺卡 下条为0未打卡");
                    bean.setCheckStatus("6");
                    if (position+1!=attendance.size()){
                        nextBean.setCheckStatus("0");
                    }
                    // This can run from inside onBindViewHolder, where RecyclerView can throw
                    // while it is laying out. The exception is swallowed and the row keeps its
                    // current views until the next rebind.
                    try {
                        notifyDataSetChanged();
                    }catch (Exception e){

                    }
                }
            }
        }
    }
    /**
     * Draws one row in a mode given by ifCanClock: 1 is a live clock button labelled txt, 2 is
     * outside the admin time window, 3 is in the window but out of Wi-Fi/location range without
     * field punching, and 4 is an existing record (punched, abnormal, consecutive shift or leave).
     * Modes 1–3 set circle shape 0, which starts the one-second ticker at the end.
     */
    private void functionThree(CommonViewHolder holder,AttendanceEnity.RESULTBean.AttendanceBean bean,String txt,int ifCanClock,int position){
        TimeAxisView mTimeAxisView=holder.getView(R.id.tav_line);
        if (ifCanClock==1){
            Log.e("考勤打卡   ",position+"txt："+txt+"   ifWifi:"+ifWifi+"   ifLocation:"+ifLocation);
            mTimeAxisView.setCircleShape(0);
            holder.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
            holder.getView(R.id.tips).setVisibility(View.GONE);
            // A Wi-Fi match shows the network name. Otherwise the address row shows locaName, with
            // the "已进入考勤范围：" prefix except for field punches ("外勤打卡").
            if (ifWifi){
                holder.getView(R.id.wifi).setVisibility(View.VISIBLE);
                holder.setText(R.id.wifi,"已进入Wi-Fi考勤范围："+wifiName);
                holder.setText(R.id.clock,txt);
                holder.getView(R.id.llclock).setBackgroundResource(R.mipmap.kqda_btn_beijing);
            }else {
                holder.getView(R.id.address).setVisibility(View.VISIBLE);
                if ("外勤打卡".equals(txt)){
                    holder.setText(R.id.address,locaName);
                }else {
                    holder.setText(R.id.address,"已进入考勤范围："+locaName);
                }
                holder.setText(R.id.clock,txt);
                holder.getView(R.id.llclock).setBackgroundResource(R.mipmap.kqda_btn_beijing);
                // Opens the map at the adapter's stored coordinates. isFastClick drops repeated
                // taps so the screen is not stacked several times.
                holder.getView(R.id.address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AndroidApplication.isFastClick()) return;
                        Bundle bundle=new Bundle();
                        bundle.putString("title",locaName);
                        bundle.putString("Long",""+longitude);
                        bundle.putString("Lat",""+latitude);
                        bundle.putString("from","");
                        Intent intent=new Intent(fragment.getActivity(),AttendanceMapActivity.class);
                        intent.putExtras(bundle);
                        fragment.getActivity().startActivity(intent);
                    }
                });

            }
        }else if (ifCanClock==2){
            mTimeAxisView.setCircleShape(0);
            holder.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
            holder.setText(R.id.clock,"无法打卡");
            holder.getView(R.id.llclock).setBackgroundResource(R.mipmap.kqda_btn_beijing_no);
            holder.getView(R.id.wifi).setVisibility(View.GONE);
            holder.getView(R.id.address).setVisibility(View.GONE);
            holder.getView(R.id.tips).setVisibility(View.VISIBLE);
            // Shows the admin window so the user sees why clocking is blocked, for example
            // "08:00:00--10:00:00".
            holder.setText(R.id.tips,"管理员设置打卡时间段为"+bean.getUpperStartTime()+"--"+bean.getUpperEndTime());
        }else if (ifCanClock==3){
            mTimeAxisView.setCircleShape(0);
            holder.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
            holder.setText(R.id.clock,"无法打卡");
            holder.getView(R.id.llclock).setBackgroundResource(R.mipmap.kqda_btn_beijing_no);
            holder.getView(R.id.wifi).setVisibility(View.GONE);
            holder.getView(R.id.address).setVisibility(View.VISIBLE);
            holder.setText(R.id.address,locaName);
            // Long names are cut for the disabled button. For example, a 20-character name becomes
            // its first 15 characters followed by "...".
            if (locaName.length()>15){
                holder.setText(R.id.address,locaName.substring(0,15)+"...");
            }
            TextView apply_out = holder.getView(R.id.apply_out);
            TextView out_status = holder.getView(R.id.out_status);
            // fieldCard 0 offers an apply-for-outing link, and 2 and 3 show a status text instead.
            // Any other value leaves both views as the previous bind left them.
            if (bean.getFieldCard() == 0) {
                apply_out.setVisibility(View.VISIBLE);
                apply_out.setText("申请外出");
                out_status.setVisibility(View.GONE);
                apply_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", WebUrl.applyWalkOut);
                        bundle.putString("tag", "main");
                        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                        intent.putExtras(bundle);
                        fragment.getActivity().startActivity(intent);
                    }
                });
            } else if (2==bean.getFieldCard()) {
                apply_out.setVisibility(View.GONE);
                out_status.setText("外出-已驳回");
                out_status.setVisibility(View.VISIBLE);
            } else if (3==bean.getFieldCard()) {
                apply_out.setVisibility(View.GONE);
                out_status.setText("外出-审批中");
                out_status.setVisibility(View.VISIBLE);
            }
            // Unlike mode 1, tapping the address here opens the sign-in screen with from="change"
            // rather than the map.
            holder.getView(R.id.address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AndroidApplication.isFastClick()) return;
                    Bundle bundle=new Bundle();
                    bundle.putString("title",locaName);
                    bundle.putString("Long",""+longitude);
                    bundle.putString("Lat",""+latitude);
                    bundle.putString("from","change");
                    Intent intent=new Intent(fragment.getActivity(),AttendanceSignInActivity.class);
                    intent.putExtras(bundle);
                    fragment.getActivity().startActivity(intent);
                }
            });
        }else if (ifCanClock==4){
            // Shape 1 marks a finished row, so the ticker check below does not start a timer for
            // it.
            mTimeAxisView.setCircleShape(1);
            if ("10".equals(bean.getCheckStatus())){
                Log.e("考勤打卡   ",position+"  xx连班    ");
                mTimeAxisView.setCircleShape(1);
                holder.getView(R.id.complete).setVisibility(View.GONE);
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                setClockState(holder,"连班",1);
            }else if ("1".equals(bean.getCheckStatus())||"2".equals(bean.getCheckStatus())||"3".equals(bean.getCheckStatus())){
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                holder.getView(R.id.has_clock).setVisibility(View.VISIBLE);
                holder.getView(R.id.operate).setVisibility(View.VISIBLE);
                holder.setText(R.id.complete_time,bean.getPunchTime());
                // A non-empty punch Wi-Fi takes priority. Otherwise the punch location is shown,
                // or "未知位置" when it is "".
                if (!"".equals(bean.getPunchWifi())){
                    holder.getView(R.id.complete_wifi).setVisibility(View.VISIBLE);
                    holder.setText(R.id.complete_wifi,bean.getPunchWifi());
                    holder.getView(R.id.complete_address).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.complete_address).setVisibility(View.VISIBLE);
                    if ("".equals(bean.getPunchLocation())){
                        holder.setText(R.id.complete_address,"未知位置");
                    } else {
                        holder.setText(R.id.complete_address, bean.getPunchLocation());
                    }
                    holder.getView(R.id.complete_wifi).setVisibility(View.GONE);
                    if ("5".equals(bean.getSignOut())) {
                        holder.getView(R.id.clock_state).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.clock_state).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.complete_address).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AndroidApplication.isFastClick()) return;
                            Bundle bundle=new Bundle();
                            bundle.putString("title",bean.getPunchLocation());
                            // lnglat is read as "lng,lat". For example, "114.3,30.5" sends Long
                            // "114.3" and Lat "30.5". A value with no comma shows a toast instead
                            // of opening the map.
                            String str=bean.getLnglat();
                            String[] split = str.split(",");
                            if (str.contains(",")){
                                bundle.putString("Long",""+split[0]);
                                bundle.putString("Lat",""+split[1]);
                                bundle.putString("from","");
                                Intent intent=new Intent(fragment.getActivity(),AttendanceMapActivity.class);
                                intent.putExtras(bundle);
                                fragment.getActivity().startActivity(intent);
                            }else {
                                Toast.makeText(fragment.getActivity(),"位置信息有误",Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
                // Remarks count only when non-empty and not the literal text "null"; then the
                // remarks button is shown.
                if (!TextUtils.isEmpty(bean.getRemarks()) && !"null".equals(bean.getRemarks())) {
                    setOperate(holder,"",1);
                }

                if ("5".equals(bean.getSignOut())){
                    holder.getView(R.id.field).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.field).setVisibility(View.GONE);
                }
                if ("1".equals(bean.getCheckStatus())){
                    Log.e("考勤打卡   ",position+"已打卡");
                    // remType "1" and "3" hide the punch details and show "已补卡". "2" shows the
                    // same label but keeps the details. "4" shows "连班已自动打卡" and hides the address.
                    if ("1".equals(bean.getRemType())||"3".equals(bean.getRemType())){
                        holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                        holder.getView(R.id.has_clock).setVisibility(View.GONE);
                        holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                        setOperate(holder,"已补卡",4);
                    }else if ("2".equals(bean.getRemType())){
                        setOperate(holder,"已补卡",4);
                    }else if ("4".equals(bean.getRemType())){
                        setOperate(holder,"连班已自动打卡",4);
                        holder.getView(R.id.complete_address).setVisibility(View.GONE);
                    }
                    setClockState(holder,"正常",2);
                }else if ("2".equals(bean.getCheckStatus())){
                    Log.e("考勤打卡   ",position+"迟到");
                    setClockState(holder,"迟到",2);
                    // Approval "1" means a make-up request is pending, so the pending text
                    // replaces the apply button.
                    if ("1".equals(bean.getApproval())){
                        setOperate(holder,"迟到-补卡审批中",4);
                    }else {
                        setOperate(holder, "", 3);
                    }
                    if (!TextUtils.isEmpty(bean.getRemarks()) && !"null".equals(bean.getRemarks())) {
                        setOperate(holder,"",1);
                    }
                }else if ("3".equals(bean.getCheckStatus())){
                    Log.e("考勤打卡   ",position+"早退");
                    // For an early leave, the apply button is hidden. The refresh button is shown
                    // only while a later punch could replace this one, and only if the user is in
                    // Wi-Fi or location range or fieldCard is 1.
                    holder.getView(R.id.ll_apply).setVisibility(View.GONE);
                    // The last row can always be refreshed, as long as the range or field rule
                    // passes.
                    if (nextBean==null){
                        if (ifWifi){
                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                        }else if (ifLocation){
                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                        }else {
                            if (1 == bean.getFieldCard()) {
                                holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                            }else {
                                holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // A next row with a punch time already set ("" means none) closes this row
                        // to refreshing.
                        if ("".equals(nextBean.getPunchTime())){
                            if ("true".equals(bean.getCardingTime())){
                                // Carding rows stay refreshable until the next row's upper start
                                // time (nextStartBefore).
                                if (nextStartBefore) {
                                    if (ifWifi){
                                        holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                                    }else if (ifLocation){
                                        holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                                    }else {
                                        if (1 == bean.getFieldCard()) {
                                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                                        }else {
                                            holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                                        }
                                    }
                                }else {
                                    holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                                }
                            }else {
                                // Non-carding rows stay refreshable until the next row's check
                                // time (nextBefore).
                                if (nextBefore){
                                    if (ifWifi){
                                        holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                                    }else if (ifLocation){
                                        holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                                    }else {
                                        if (1 == bean.getFieldCard()) {
                                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                                        }else {
                                            holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                                        }
                                    }
                                }else {
                                    Log.e("askdka   ","2222");
                                    holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                                }
                            }
                        }else {
                            holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                        }
                    }

                    setClockState(holder,"早退",2);
                }
            }else if ("4".equals(bean.getCheckStatus())){
                Log.e("考勤打卡   ",position+"旷工");
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                if ("1".equals(bean.getApproval())){
                    setOperate(holder,"旷工-补卡审批中",4);
                }else {
                    setOperate(holder,"",3);
                    setClockState(holder, "旷工", 1);
                }
            }else if ("6".equals(bean.getCheckStatus())){
                Log.e("考勤打卡   ",position+"缺卡");
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                setClockState(holder,"缺卡",1);
                if ("1".equals(bean.getApproval())){
                    setOperate(holder,"缺卡-补卡审批中",4);
                }else {
                    setOperate(holder,"",3);
                }
            }else if ("9".equals(bean.getCheckStatus())){
                Log.e("考勤打卡   ",position+"请假");
                // Leave rows overwrite the bean's punch time with its check time, and this change
                // stays in the list.
                bean.setPunchTime(bean.getCheckTime());
                mTimeAxisView.setCircleShape(1);
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                setClockState(holder, "请假", 1);
            }
        }

        // These listeners are attached in every mode. Whether they can be reached depends only on
        // the visibility set above or by setOperate.
        holder.getView(R.id.ll_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.lateEarlyClock("查看备注",bean);
            }
        });
        holder.getView(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button asks for confirmation first. The actual update is forwarded
                // through operateClick from clockDone.
                clockDone(bean,"确定要更新此次打卡记录吗？");
            }
        });
        holder.getView(R.id.ll_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String str = "yyyy-MM-dd";
                String nowDate = DateUtil.getNow(str);
                // workTime is today's date plus the row's check time cut to minutes. For example,
                // "09:00:59" becomes "yyyy-MM-dd 09:00" in the request URL, alongside signId and
                // signType.
                String yMDDatetime = DateUtil.dateStringToString(bean.getCheckTime(), "HH:mm:ss", "HH:mm");
                String format = DateUtil.dateTime(nowDate + " " + yMDDatetime, "yyyy-MM-d HH:mm", "yyyy-MM-dd HH:mm");
                bundle.putString("url", WebUrl.applyReplaceCard+"?workTime="+format+
                        "&signId="+bean.getSignId()+"&signType="+bean.getSignType());
                bundle.putString("tag", "main");
                Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                intent.putExtras(bundle);
                fragment.getActivity().startActivity(intent);
            }
        });
        // Only live rows (modes 1–3, shape 0) run the ticker. cancel is called before interval,
        // and the new interval keeps this holder, bean and position.
        if (mTimeAxisView.getCircleShape()==0) {
            RxTimerUtil.cancel();
            RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
                public void doNext(long number) {
                    // Each tick parses fragment.nowTime, adds 1000 ms and writes the result back
                    // to both the fragment and this adapter. For example, a time part of 08:59:59
                    // becomes 09:00:00, and auto_time shows "09:00:00".
                    Date strtodate = DateUtil.StrToDate(fragment.nowTime, "yyyy-MM-dd HH:mm:ss");
                    long nowTimes2 = strtodate.getTime() + 1000;
                    strtodate.setTime(nowTimes2);
                    String nowTimes = DateUtil.dateToString(strtodate, "yyyy-MM-dd HH:mm:ss");
                    fragment.setNowTime(nowTimes);
                    nowTime=nowTimes;
                    Log.e("时间定时   当前显示：", nowTime );
                    holder.setText(R.id.auto_time, DateUtil.dateStringToString(nowTimes, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    // Free-hours rows (type 3) only advance the clock. Other types re-evaluate
                    // with typeJudge 2, which lets functionOne flush pending flag changes as a
                    // full rebind.
                    if (3!=resultBean.getAttendanceType()){
                        Log.e("考勤打卡   ",position+"  不是自由工时"+mTimeAxisView.getCircleShape());
                            SimpleDateFormat sim=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            JudgeTime(2,holder,bean,position,sim,nowTime);
                    }
                }
            });
        }

    }
    /**
     * Always shows the operate container. type 1 shows remarks, 2 refresh, 3 apply, and 4 the
     * approval-state text; txt is used only for type 4. Calls add views and never hide them, so
     * one row can collect several actions.
     */
    private void setOperate(CommonViewHolder holder,String txt,int type){
        holder.getView(R.id.operate).setVisibility(View.VISIBLE);
        if (type==1){
            holder.getView(R.id.ll_mark).setVisibility(View.VISIBLE);
        }
        if (type==2){
            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
        }
        if (type==3){
            holder.getView(R.id.ll_apply).setVisibility(View.VISIBLE);
        }
        if (type==4){
            holder.getView(R.id.ll_apply_state).setVisibility(View.VISIBLE);
            holder.setText(R.id.ll_apply_state,txt);
        }
    }
    /**
     * state 1 writes to error_tag and any other value writes to clock_state. The colour set is
     * chosen by the label text; a label not listed keeps the button's previous colours.
     */
    private void setClockState(CommonViewHolder holder,String txt,int state){
        SimpleButton mSimpleButton;
        if (state==1){
            mSimpleButton= holder.getView(R.id.error_tag);
        }else {
            mSimpleButton= holder.getView(R.id.clock_state);
        }
        mSimpleButton.setVisibility(View.VISIBLE);
        mSimpleButton.setText(txt);
        if ("正常".equals(txt)||"连班".equals(txt)){
            mSimpleButton.setBorderColor(fragment.getResources().getColor(R.color.cefbd9));
            mSimpleButton.setBgColor(fragment.getResources().getColor(R.color.cefbd9));
            mSimpleButton.setTextColor(fragment.getResources().getColor(R.color.d43b56e));
        }else if ("早退".equals(txt)){
            mSimpleButton.setBorderColor(fragment.getResources().getColor(R.color.cefafb));
            mSimpleButton.setBgColor(fragment.getResources().getColor(R.color.cefafb));
            mSimpleButton.setTextColor(fragment.getResources().getColor(R.color.d00dae8));
        }else if ("迟到".equals(txt)){
            mSimpleButton.setBorderColor(fragment.getResources().getColor(R.color.fbf5ce));
            mSimpleButton.setBgColor(fragment.getResources().getColor(R.color.fbf5ce));
            mSimpleButton.setTextColor(fragment.getResources().getColor(R.color.e89d00));
        }else if ("缺卡".equals(txt)){
            mSimpleButton.setBorderColor(fragment.getResources().getColor(R.color.fbcece));
            mSimpleButton.setBgColor(fragment.getResources().getColor(R.color.fbcece));
            mSimpleButton.setTextColor(fragment.getResources().getColor(R.color.e80000));
        }else if ("旷工".equals(txt)){
            mSimpleButton.setBorderColor(fragment.getResources().getColor(R.color.fbdece));
            mSimpleButton.setBgColor(fragment.getResources().getColor(R.color.fbdece));
            mSimpleButton.setTextColor(fragment.getResources().getColor(R.color.e86800));
        }else if ("请假".equals(txt)){
            mSimpleButton.setBorderColor(fragment.getResources().getColor(R.color.cee2fb));
            mSimpleButton.setBgColor(fragment.getResources().getColor(R.color.cee2fb));
            mSimpleButton.setTextColor(fragment.getResources().getColor(R.color.b428be5));
        }
    }
    /**
     * Evaluates one row against nowTime and routes it to functionTwo, functionThree or judgeRange. It
     * updates the shared flags, nextBean and lastBean on the way. Times are parsed as row date
     * plus slot time. A ParseException is logged and skips the rest of the evaluation.
     */
    private void functionOne(int typeJudge,int position,CommonViewHolder holder,AttendanceEnity.RESULTBean.AttendanceBean bean,SimpleDateFormat sim,String nowTime){
        Log.e("考勤打卡   ",position+"当前："+nowTime+" CheckTime："+bean.getCheckTime()+" EndTime："+bean.getUpperEndTime()+" StartTime："+bean.getUpperStartTime());
        try {
            // Both paths parse the row date and slot time with the pattern passed in as sim, so
            // bean.getDate() must be yyyy-MM-dd and the slot times HH:mm:ss.
            Date nowTimeDate=sim.parse(nowTime);
            if ("true".equals(bean.getCardingTime())){
                Date startDate=sim.parse(bean.getDate()+"  "+bean.getUpperStartTime());
                boolean start1= nowTimeDate.equals(startDate);
                boolean startAfter1=nowTimeDate.after(startDate);
                boolean startBefore1=nowTimeDate.before(startDate);
                // The old values compared here belong to whichever row was evaluated last, because
                // the flags are shared fields.
                if (1==typeJudge) {
                    if (startBefore!=startBefore1||start!=start1||startAfter!=startAfter1){
                        ifNotify=true;
                        Log.e("考勤打卡   ",position+"当前："+nowTime+" start："+start1+" startAfter："+bean.getUpperEndTime()+" startBefore："+startBefore1+"  ifNotify:"+ifNotify);
                    }
                }
                start=start1;
                startBefore=startBefore1;
                startAfter=startAfter1;
                Date date1=sim.parse(bean.getDate()+"  "+bean.getCheckTime());

                // The late grace applies only to start slots (type "1") with isLateMinute "true"
                // and lateMinute not "0". It shifts the check reference forward; for example, "5"
                // adds 300000 ms.
                if ("1".equals(bean.getType())&&"true".equals(bean.getIsLateMinute())&&!"0".equals(bean.getLateMinute())){
                    int minuteT=Integer.valueOf(bean.getLateMinute())*60*1000;
                    date1.setTime(date1.getTime() +minuteT);
                }
                boolean check1=nowTimeDate.equals(date1);
                boolean checkBefor1=nowTimeDate.before(date1);
                boolean checkAfter1=nowTimeDate.after(date1);
                if (1==typeJudge) {
                    if (check!=check1||checkBefor!=checkBefor1||checkAfter!=checkAfter1){
                        ifNotify=true;
                    }
                }
                check=check1;
                checkBefor=checkBefor1;
                checkAfter=checkAfter1;

                Log.e("考勤打卡   ",position+"check："+check+"   checkBefor:"+checkBefor+"   checkAfter:"+checkAfter);
                Date endDate=sim.parse(bean.getDate()+"  "+bean.getUpperEndTime());
                boolean end1=nowTimeDate.equals(endDate);
                boolean endAfter1=nowTimeDate.after(endDate);
                boolean endBefore1=nowTimeDate.before(endDate);
                if (1==typeJudge) {
                    if (end!=end1||endAfter!=endAfter1||endBefore!=endBefore1){
                        ifNotify=true;
                    }
                }
                end=end1;
                endBefore=endBefore1;
                endAfter=endAfter1;
                // Records whether the next row's upper start time is still ahead; the last row
                // clears nextBean.
                if ((position + 1) != attendance.size()) {
                    nextBean = attendance.get(position + 1);
                    Date nextStartDate = sim.parse(nextBean.getDate() + "  " + nextBean.getUpperStartTime());
                    nextStartBefore= nowTimeDate.before (nextStartDate);
                } else {
                    nextBean=null;
                }
                // A status "0" row is judged against its window. For example, with start 08:00:00
                // and end 10:00:00: at 07:50 it gets mode 2; at 10:01 it becomes "6" and the next
                // row is reopened; in between, the Wi-Fi, location and field checks decide.
                if ("0".equals(bean.getCheckStatus())){
                    if (startBefore){
                        Log.e("考勤打卡   ",position+"不在时间无法打卡");
                        functionThree(holder,bean,"无法打卡",2,position);
                    }else if (endAfter) {
                        Log.e("考勤打卡   ",position+"修改本条状态为6缺卡 下条为0未打卡");
                        bean.setCheckStatus("6");
                        if (position+1!=attendance.size()){
                            nextBean.setCheckStatus("0");
                        }
                        try {
                            notifyDataSetChanged();
                        }catch (Exception e){

                        }
                    }else {
                        if (ifWifi){
                            Log.e("考勤打卡   ",position+"wifi范围内");
                            functionTwo(holder,bean,position);
                        }else if (ifLocation){
                            Log.e("考勤打卡   ",position+"位置范围内");
                            functionTwo(holder,bean,position);
                        }else {
                            if (1 == bean.getFieldCard()) {
                                Log.e("考勤打卡   ", position + "允许外勤打卡");
                                functionThree(holder, bean, "外勤打卡", 1, position);
                            }else {
                                Log.e("考勤打卡   ", position + "不允许外勤打卡");
                                functionThree(holder, bean, "无法打卡", 3, position);
                            }
                        }
                    }
                }else if ("10".equals(bean.getCheckStatus())){
                    Log.e("考勤打卡   ",position+"  nn连班    ");
                    functionThree(holder,bean,"连班",4,position);
                }else {
                    Log.e("考勤打卡   ",position+"异常、已打卡");
                    functionThree(holder,bean,"异常、已打卡",4,position);
                }
            }else {
                Date date1=sim.parse(bean.getDate()+"  "+bean.getCheckTime());
                if ("1".equals(bean.getType())&&"true".equals(bean.getIsLateMinute())&&!"0".equals(bean.getLateMinute())){
                    int minuteT=Integer.valueOf(bean.getLateMinute())*60*1000;
                    date1.setTime(date1.getTime() +minuteT);
                }
                boolean now1=nowTimeDate.equals(date1);
                boolean nowAfter1=nowTimeDate.after(date1);
                boolean nowBefore1=nowTimeDate.before(date1);
                // This change check has no typeJudge guard, so now* changes are caught on tick
                // passes too.
                if (now!=now1||nowAfter!=nowAfter1||nowBefore!=nowBefore1){
                    ifNotify=true;
                }
                now=now1;
                nowAfter=nowAfter1;
                nowBefore=nowBefore1;
                Log.e("考勤打卡   ",position+"  tag: "+typeJudge+"   now："+now+"  nowAfter："+nowAfter+" nowBefore："+nowBefore);
                // Row 0 has no predecessor, so last* keeps its value from the previous row
                // evaluated.
                if (position!=0){
                    lastBean  =attendance.get(position-1);
                    Date date2=sim.parse(lastBean.getDate()+"  "+lastBean.getCheckTime());
                    boolean last1=nowTimeDate.equals(date2);
                    boolean lastAfter1=nowTimeDate.after(date2);
                    boolean lastBefore1=nowTimeDate.before(date2);
                    if (1==typeJudge) {
                        if (last!=last1||lastAfter!=lastAfter1||lastBefore!=lastBefore1){
                            ifNotify=true;
                        }
                    }
                    last=last1;
                    lastAfter=lastAfter1;
                    lastBefore=lastBefore1;
                }
                Log.e("考勤打卡   ",position+"  tag: "+typeJudge+"   last："+last+"  lastAfter："+lastAfter+" lastBefore："+lastBefore);
                // The last row clears nextBean, and next* keeps its old values; judgeRange and
                // functionTwo take their last-row branch before reading them.
                if ((position+1)!=attendance.size()) {
                    nextBean = attendance.get(position + 1);
                    Date date3 = sim.parse(nextBean.getDate() + "  " + nextBean.getCheckTime());
                    boolean next1 = nowTimeDate.equals(date3);
                    boolean nextAfter1 = nowTimeDate.after(date3);
                    boolean nextBefore1 = nowTimeDate.before(date3);
                    if (1==typeJudge) {
                        if (next!=next1||nextAfter!=nextAfter1||nextBefore!=nextBefore1){
                            ifNotify=true;
                        }
                    }
                    next=next1;
                    nextAfter=nextAfter1;
                    nextBefore=nextBefore1;
                }else {
                    nextBean=null;
                }
                Log.e("考勤打卡   ",position+"  tag: "+typeJudge+"   next："+next+"  nextAfter："+nextAfter+" nextBefore："+nextBefore);
                if ("10".equals(bean.getCheckStatus())){
                    Log.e("考勤打卡   ",position+"  nn连班    ");
                    functionThree(holder,bean,"连班",4,position);
                }else if ("0".equals(bean.getCheckStatus())) {
                    // The first row is judged directly. A later row waits (circle shape 1, no
                    // button or record) while its predecessor is still "0", so only the earliest
                    // open slot is offered.
                    if (position==0){
                        judgeRange(position, holder, bean,nextBefore);
                    }else {
                        if ("0".equals(lastBean.getCheckStatus())){
                            Log.e("考勤打卡   ",position+"时间段内未打卡或未来打卡    ");
                            TimeAxisView mTimeAxisView=holder.getView(R.id.tav_line);
                            mTimeAxisView.setCircleShape(1);
                            holder.getView(R.id.complete).setVisibility(View.GONE);
                            holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                        }else {
                            judgeRange(position, holder, bean,nextBefore);
                        }
                    }
                }else {
                    Log.e("考勤打卡   ",position+"异常、已打卡");
                    functionThree(holder,bean,"异常、已打卡",4,position);
                }
            }
        } catch ( ParseException eD ) {
            eD.printStackTrace();
        }
        Log.e("考勤打卡  ",typeJudge+"   "+position+"   "+ifNotify);
        // Only tick passes rebind, so a bind pass never calls notifyDataSetChanged from here.
        if (typeJudge==2&&ifNotify ) {
            notifyDataSetChanged();
            ifNotify=false;
        }

    }
    /**
     * Range decision for a non-carding row. Wi-Fi or location goes to functionTwo for the label.
     * Otherwise field punching (fieldCard 1) gives "外勤打卡" and anything else gives mode 3 "无法打卡".
     * The nextBefore parameter receives the field value just computed by functionOne.
     */
    private void judgeRange(int position, CommonViewHolder holder, AttendanceEnity.RESULTBean.AttendanceBean bean,boolean nextBefore) {
        if (ifWifi){
            Log.e("考勤打卡   ",position+"wifi范围内");
            functionTwo(holder,bean,position);
        }else if (ifLocation){
            Log.e("考勤打卡   ",position+"位置范围内");
            functionTwo(holder,bean,position);
        }else {
            // The last row has no next check time to expire against, so only the field rule
            // applies.
            if ((position + 1) == attendance.size()) {
                Log.e("考勤打卡   ",position+"最后一条");
                if (1 == bean.getFieldCard()) {
                    Log.e("考勤打卡   ",position+"允许外勤打卡");
                    functionThree(holder,bean,"外勤打卡",1,position);
                }else {
                    Log.e("考勤打卡   ",position+"不允许外勤打卡");
                    functionThree(holder,bean,"无法打卡",3,position);
                }
            } else {
                Log.e("考勤打卡   ",position+"不是最后一条");
                if (nextBefore){
                    if (1 == bean.getFieldCard()) {
                        Log.e("考勤打卡   ",position+"允许外勤打卡");
                        functionThree(holder,bean,"外勤打卡",1,position);
                    }else {
                        Log.e("考勤打卡   ",position+"不允许外勤打卡");
                        functionThree(holder,bean,"无法打卡",3,position);
                    }
                }else {
                    Log.e("考勤打卡   ",position+"修改本条状态为6缺卡 下条为0未打卡");
                    bean.setCheckStatus("6");
                    if (position+1!=attendance.size()){
                        nextBean.setCheckStatus("0");
                    }
                    try {
                        notifyDataSetChanged();
                    }catch (Exception e){

                    }
                }
            }
        }
    }
    /**
     * Sets lastBean and nextBean for this position, then gates carding rows before calling
     * functionOne. A carding row after the first whose predecessor is still "0" is drawn as
     * waiting if it is "0" or "10" itself; any other status is still evaluated so its record
     * shows.
     */
    private void JudgeTime(int typeJudge,CommonViewHolder holder,AttendanceEnity.RESULTBean.AttendanceBean bean,int position,SimpleDateFormat sim,String nowTime){

        if (position!=0){
            lastBean  =attendance.get(position-1);
        }else {
            lastBean=null;
        }
        if ((position+1)!=attendance.size()) {
            nextBean = attendance.get(position + 1);
        }else {
            nextBean=null;
        }

        if ("true".equals(bean.getCardingTime())){
            if (position!=0){
                if ("0".equals(lastBean.getCheckStatus())){
                    if (!"0".equals(bean.getCheckStatus())&&!"10".equals(bean.getCheckStatus())){
                        functionOne(typeJudge,position,holder,bean,sim,nowTime);
                    }else {
                        Log.e("考勤打卡   ",position+"时间段内未打卡或未来打卡    ");
                        TimeAxisView mTimeAxisView=holder.getView(R.id.tav_line);
                        mTimeAxisView.setCircleShape(1);
                        holder.getView(R.id.complete).setVisibility(View.GONE);
                        holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                    }
                }else {
                    functionOne(typeJudge,position,holder,bean,sim,nowTime);
                }
            }else {
                functionOne(typeJudge,position,holder,bean,sim,nowTime);
            }

        } else {
            functionOne(typeJudge,position,holder,bean,sim,nowTime);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are rebound after each notifyDataSetChanged, so every view a mode may show is
        // hidden first; otherwise a previous mode's buttons would remain.
        CommonViewHolder mViewHolder = (CommonViewHolder) holder;
        LinearLayout ll_clock=mViewHolder.getView(R.id.ll_clock);
        mViewHolder.getView(R.id.wifi).setVisibility(View.GONE);
        mViewHolder.getView(R.id.address).setVisibility(View.GONE);
        ll_clock.setVisibility(View.GONE);
        //打卡记录
        LinearLayout complete=mViewHolder.getView(R.id.complete);
        TextView clock = mViewHolder.getView(R.id.clock);
        LinearLayout has_clock=mViewHolder.getView(R.id.has_clock);
        TextView complete_address = mViewHolder.getView(R.id.complete_address);
        TextView complete_wifi =mViewHolder.getView(R.id.complete_wifi);
        SimpleButton clock_state = mViewHolder.getView(R.id.clock_state);
        SimpleButton error_tag = mViewHolder.getView(R.id.error_tag);
        complete.setVisibility(View.GONE);
        has_clock.setVisibility(View.GONE);
        complete_address.setVisibility(View.GONE);
        complete_wifi.setVisibility(View.GONE);
        clock_state.setVisibility(View.GONE);
        error_tag.setVisibility(View.GONE);
        TimeAxisView mTimeAxisView=mViewHolder.getView(R.id.tav_line);
        // The head and foot flags let TimeAxisView end its line at the first and last rows.
        if (position == 0) {
            mTimeAxisView.isHeadView(true);
        } else {
            mTimeAxisView.isHeadView(false);
        }
        if (position == attendance.size() - 1) {
            mTimeAxisView.isFootView(true);
        } else {
            mTimeAxisView.isFootView(false);
        }
        mTimeAxisView.setPointRadius(15);
        mViewHolder.getView(R.id.operate).setVisibility(View.GONE);
        mViewHolder.getView(R.id.ll_mark).setVisibility(View.GONE);
        mViewHolder.getView(R.id.nextDay).setVisibility(View.GONE);
        AttendanceEnity.RESULTBean.AttendanceBean bean = attendance.get(position);
        SimpleDateFormat sim=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Seeds the clock once from the server response. The combined string must later parse as
        // yyyy-MM-dd HH:mm:ss.
        if ("".equals(nowTime)){
            nowTime=resultBean.getNowTime2()+" "+resultBean.getNowDate();
        }
        // Compares dates only: a row dated after today shows "次日", one dated before today shows
        // "昨日", and today's rows show no label.
        try {
            SimpleDateFormat sim2=new SimpleDateFormat("yyyy-MM-dd");
            Date date=sim2.parse(bean.getDate());
            Date  nowTimeDate=sim2.parse(DateUtil.dateStringToString(nowTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
            if (nowTimeDate.before (date)){
                mViewHolder.getView(R.id.nextDay).setVisibility(View.VISIBLE);
                mViewHolder.setText(R.id.nextDay,"次日");
            }else if (nowTimeDate.after(date)){
                mViewHolder.getView(R.id.nextDay).setVisibility(View.VISIBLE);
                mViewHolder.setText(R.id.nextDay,"昨日");
            }else {
                mViewHolder.getView(R.id.nextDay).setVisibility(View.GONE);
            }
        } catch ( ParseException eD ) {
            eD.printStackTrace();
        }
        Log.e("自由工时   ",""+resultBean.getAttendanceType());
        // Free hours: position decides the slot type instead of server data, with 0, 2 and 4 as
        // clock-in and every other position as clock-out. No time window is checked, only status
        // and range.
        if (3==resultBean.getAttendanceType()){
            if (position==0||position==2||position==4){
                bean.setType("1");
                mViewHolder.setText(R.id.msg,"上班打卡");
            }else {
                bean.setType("2");
                mViewHolder.setText(R.id.msg,"下班打卡");
            }
            mViewHolder.getView(R.id.time).setVisibility(View.GONE);
            if ("0".equals(bean.getCheckStatus())){
                if (ifWifi){
                    if ("1".equals(bean.getType())){
                        functionThree(mViewHolder,bean,"上班打卡",1,position);
                    }else {
                        functionThree(mViewHolder,bean,"下班打卡",1,position);
                    }
                }else if (ifLocation){
                    if ("1".equals(bean.getType())){
                        functionThree(mViewHolder,bean,"上班打卡",1,position);
                    }else {
                        functionThree(mViewHolder,bean,"下班打卡",1,position);
                    }
                }else {
                    if (1 == bean.getFieldCard()) {
                        Log.e("考勤打卡   ", position + "允许外勤打卡");
                        functionThree(mViewHolder,bean,"外勤打卡",1,position);
                    }else {
                        Log.e("考勤打卡   ", position + "无法打卡");
                        functionThree(mViewHolder,bean,"无法打卡",3,position);
                    }
                }
            }else {
                Log.e("自由工时   ","已打卡 ");
                Log.e("考勤打卡   ",position+"异常、已打卡");
                functionThree(mViewHolder,bean,"异常、已打卡",4,position);
            }
        }else {
            // Fixed hours show the check time to minutes, for example "09:00:00" shown as "09:00".
            if ("1".equals(bean.getType())){
                mViewHolder.setText(R.id.msg,"上班时间");
            }else {
                mViewHolder.setText(R.id.msg,"下班时间");
            }
            mViewHolder.getView(R.id.time).setVisibility(View.VISIBLE);
            mViewHolder.setText(R.id.time, DateUtil.dateStringToString(bean.getCheckTime(),"HH:mm:ss","HH:mm"));
            if ("1".equals(bean.getType())){
                // Start slots get their seconds replaced with 59 (characters 6–7 of HH:mm:ss), so
                // "09:00:00" becomes "09:00:59". The bean is changed in place, and applying this
                // again leaves the value unchanged.
                StringBuilder sb=new StringBuilder(bean.getCheckTime());
                sb.replace(6,8,"59");
                Log.e("考勤打卡   ",position+bean.getCheckTime()+"   "+sb.toString());
                bean.setCheckTime(sb.toString());
            }
            // typeJudge 1 marks a bind pass: flag changes are only recorded here and are flushed
            // by the next tick.
            JudgeTime(1,mViewHolder,bean,position,sim,nowTime);
        }

        mViewHolder.getView(R.id.llclock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when the button reads "无法打卡" or no listener is set. The bundle
                // carries the button's current label.
                if (!"无法打卡".equals(clock.getText().toString())) {
                    if (myClick != null) {
                        if (AndroidApplication.isFastClick()) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("type", clock.getText().toString());
                        // The position sent is the raw index for free hours and the index minus
                        // one otherwise.
                        if (3==resultBean.getAttendanceType()){
                            bundle.putInt("position", position);
                        }else {
                            bundle.putInt("position", position-1);
                        }
                        bundle.putString("nowTime", nowTime);
                        bundle.putSerializable("bean", bean);
                        myClick.onClick(bundle);
                    }
                }
            }
        });
    }

    /**
     * myClick receives clock-button taps and operateClick receives confirmed refreshes. Both stay
     * null until set, and then taps do nothing.
     */
    public OnMyClickListener myClick;
    public OperateClickListener operateClick;

    public void setOnclick(OnMyClickListener myClick) {
        this.myClick = myClick;
    }

    public void setOperateClick(OperateClickListener operateClick) {
        this.operateClick = operateClick;
    }

    public interface OnMyClickListener {
        void onClick(Bundle bundle);
    }
    public interface OperateClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * 更新打卡确认对话框
     */
    public void clockDone(AttendanceEnity.RESULTBean.AttendanceBean bean ,String txt){
        // "left" only dismisses the dialog. "right" dismisses it and forwards type "更新打卡" with the
        // current nowTime and the bean to operateClick, if one is set.
        GetDiaNumberInterface getDiaNumberInterface = new GetDiaNumberInterface() {
            @Override
            public void getDiaNumber(String s, String s1, String s2) {
                if ("left".equals(s)) {
                    alertDialog.dismiss();
                } else if ("right".equals(s)) {
                        alertDialog.dismiss();
                    if (operateClick!=null){
                        Bundle bundle=new Bundle();
                        bundle.putString("type", "更新打卡");
                        bundle.putString("nowTime", nowTime);
                        bundle.putSerializable("bean", bean);
                        operateClick.onClick(bundle);
                    }

                }
            }
        };
        // The callback reads alertDialog at click time, after ToolsUtils has returned and this
        // field has been assigned.
        alertDialog = ToolsUtils.alertDialog(fragment.getActivity(), txt, "取    消", "确    定", getDiaNumberInterface);
    }
    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return attendance == null ? 0 : attendance.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only ever
        // rebound to the same position.
        return position;
    }

}
