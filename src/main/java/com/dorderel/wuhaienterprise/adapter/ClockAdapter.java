/*
 * Drives a time-axis list of one day's attendance punch records. Position 0 is a header, and every
 * later position is one clock-in or clock-out record. onBindViewHolder resets each row, and for
 * fixed schedules calls JudgeTime, which either holds the row as waiting or passes it to
 * functionOne. functionOne compares the current time with the record's window, its grace time and
 * its neighbours' times, and with functionTwo and judgeRange picks a tag that functionThree
 * renders. The comparison flags, lastBean, nextBean, nowTime and ifNotify are adapter fields
 * shared by all rows, so each judgement overwrites the values left by the previous row. Open rows
 * start a one-second timer that advances the clock and re-judges the row.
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
import com.dorderel.wuhaienterprise.widget.TimeAxisView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClockAdapter extends RecyclerView.Adapter {
    /**
     * Shown in the tag 1 punch row as the Wi-Fi range name when ifWifi is true.
     */
    private String wifiName;
    /**
     * Whether the device is inside a Wi-Fi attendance range. Every branch that picks how a punch
     * can be made checks this before ifLocation, so Wi-Fi wins when both are true.
     */
    boolean ifWifi = false;
    /**
     * Returned as is by getLocation. Its coordinates and AOI name are copied into the fields below
     * only once, in the constructor.
     */
    AMapLocation amapLocation;
    boolean ifLocation = false;
    /**
     * These stay 0.0, and locaName stays "", when the adapter is built with a null location. The
     * map screens then receive "0.0" for both coordinates.
     */
    double longitude;
    double latitude;
    private String wifiMac;
    private String locaName = "";

    /**
     * Index 0 is the header row and records start at index 1. The judging code reads i-1 and i+1
     * as the previous and next record, so the list order must follow the day's punch order.
     */
    List<AttendanceEnity.RESULTBean.AttendanceBean> attendance;
    AttendanceEnity.RESULTBean resultBean;
    /**
     * Supplies the activity for intents and dialogs, receives the remark callback, and owns the
     * nowTime string that the timer advances each second.
     */
    ClockFragment fragment;
    //记录activity当前时间
    String nowTime = "";


    //当前时间与打卡时间段开始比较
    boolean start = false;
    /**
     * Each group of three flags holds the equal/after/before result of the last comparison made by
     * functionOne, for whichever row was judged last, not per row. A change between passes is what
     * raises ifNotify.
     */
    boolean startAfter = false;
    boolean startBefore = false;
    //当前时间与打卡时间段结束比较
    boolean end = false;
    boolean endAfter = false;
    boolean endBefore = false;
    //当前时间与本条打卡时间比较
    boolean check = false;
    /**
     * checkBefor is true when the current time is before the record's check time, including
     * clock-in grace. functionTwo reads it as early leave for clock-out rows.
     */
    boolean checkBefor = false;
    boolean checkAfter = false;
    //不在打卡时间段时，与本条、上一条、下一条打卡时间比较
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
     * Set by JudgeTime and functionOne for the row being judged. nextBean is null for the final
     * record, which the early-leave branch of functionThree uses to detect the last row.
     */
    AttendanceEnity.RESULTBean.AttendanceBean lastBean = null;
      AttendanceEnity.RESULTBean.AttendanceBean nextBean = null;

    //状态是否变化，是否要更新
    boolean ifNotify = false;

    /**
     * Stores the caller's list and flags. If amapLocation is non-null, it also copies that
     * location's latitude, longitude and AOI name once; later location changes reach the adapter
     * only through setIfLocation.
     */
    public ClockAdapter(List<AttendanceEnity.RESULTBean.AttendanceBean> d, AttendanceEnity.RESULTBean resultBean, boolean ifwifi, String wifiname,boolean iflocation,
                        AMapLocation amapLocation, ClockFragment fragment) {
        this.attendance = d;
        this.resultBean = resultBean;
        this.fragment = fragment;
        this.ifWifi = ifwifi;
        this.wifiName = wifiname;
        this.ifLocation = iflocation;
        this.amapLocation = amapLocation;

        if (amapLocation != null) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            locaName = amapLocation.getAoiName();
            Log.e("zzazaaza nnn  ", longitude + "   " + latitude + "   " + locaName);
        }
    }

    /**
     * The first argument is stored, and the second only decides whether to rebind all rows. For
     * example, setIfLocation(true, false) changes the flag but the rows keep their old look until
     * the next bind.
     */
    public void setIfLocation(boolean iflocation, boolean ifLocation) {
        this.ifLocation = iflocation;
        if (ifLocation) {
            notifyDataSetChanged();
        }
    }
    public boolean getIfLocation() {

        return ifLocation;
    }

   public AMapLocation getLocation() {
        return amapLocation;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every position inflates the same item layout. The row's look is decided entirely by
        // which views onBindViewHolder and functionThree show or hide.
        View itemView = layoutInflater.inflate(R.layout.item_attendance_clock, parent, false);
        CommonViewHolder holder = new CommonViewHolder(itemView, parent.getContext());

        return holder;
    }

    /**
     * Renders one record row by tag: 1 allows a punch labelled txt, 2 is before the window, 3 is
     * out of range, and 4 is already handled (punched, exception, absence or leave). It then wires
     * the remark, refresh and replacement listeners, and starts the ticking timer for rows left
     * with an open circle.
     */
    private void functionThree(CommonViewHolder holder,
                               final AttendanceEnity.RESULTBean.AttendanceBean bean, String txt, int tag,
                               int position) {
        TimeAxisView mTimeAxisView = holder.getView(R.id.tav_line);
        if (tag == 1) {
            Log.e("考勤打卡   ", position + "txt：" + txt + "   ifWifi:" + ifWifi + "   ifLocation:" + ifLocation);
            // Circle shape 0 marks an open row. The check at the end of this method starts the
            // timer only for shape 0, and tag 4 sets shape 1 instead.
            mTimeAxisView.setCircleShape(0);
            holder.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
            // The address row is only shown in the else branch. onBindViewHolder has already
            // hidden both rows, so only the chosen one appears.
            if (ifWifi) {
                holder.getView(R.id.clock_wifi).setVisibility(View.VISIBLE);
                holder.setText(R.id.wifi, "已进入Wi-Fi考勤范围：" + wifiName);
                holder.getView(R.id.tips).setVisibility(View.GONE);
                holder.setText(R.id.clock, txt);
                holder.getView(R.id.clock).setBackgroundResource(R.mipmap.gs_kqdk_register_btn_backdrop_two);
            } else {
                holder.getView(R.id.clock_address).setVisibility(View.VISIBLE);
                holder.setText(R.id.address, locaName);
                holder.getView(R.id.tips).setVisibility(View.GONE);
                holder.setText(R.id.clock, txt);
                holder.getView(R.id.clock).setBackgroundResource(R.mipmap.gs_kqdk_register_btn_backdrop_two);

                // Opens AttendanceMapActivity with the constructor's coordinates turned into
                // strings and an empty "from" extra.
                holder.getView(R.id.clock_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that isFastClick reports as repeated does nothing.
                        if (AndroidApplication.isFastClick()) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", locaName);
                        bundle.putString("Long", "" + longitude);
                        bundle.putString("Lat", "" + latitude);
                        bundle.putString("from", "");
                        Intent intent = new Intent(fragment.getActivity(), AttendanceMapActivity.class);
                        intent.putExtras(bundle);
                        fragment.getActivity().startActivity(intent);
                    }
                });
            }
        } else if (tag == 2) { //未到打卡时间段
            mTimeAxisView.setCircleShape(0);
            holder.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
            holder.setText(R.id.clock, "无法打卡");
            holder.getView(R.id.clock).setBackgroundResource(R.mipmap.gs_kqdk_register_btn_backdrop_no);
            holder.getView(R.id.clock_wifi).setVisibility(View.GONE);
            holder.getView(R.id.clock_address).setVisibility(View.GONE);
            holder.getView(R.id.tips).setVisibility(View.VISIBLE);
            // Shows the record's window as stored in the bean. For example, start "08:00:00" and
            // end "09:30:00" give "…08:00:00--09:30:00".
            holder.setText(R.id.tips, "管理员设置打卡时间段为" + bean.getUpperStartTime() + "--" + bean.getUpperEndTime());
        } else if (tag == 3) {  //不在范围内，且不允许外勤打卡
            mTimeAxisView.setCircleShape(0);
            holder.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
            holder.setText(R.id.clock, "无法打卡");
            holder.getView(R.id.clock).setBackgroundResource(R.mipmap.gs_kqdk_register_btn_backdrop_no);
            holder.getView(R.id.clock_wifi).setVisibility(View.GONE);
            holder.getView(R.id.clock_address).setVisibility(View.VISIBLE);
            holder.setText(R.id.address, locaName);
            holder.getView(R.id.tips).setVisibility(View.VISIBLE);
            holder.setText(R.id.tips, "当前不在打卡位置范围内");

            TextView apply_out = holder.getView(R.id.apply_out);
            TextView out_status = holder.getView(R.id.out_status);
            // fieldCard 0 offers the outing application, 2 shows rejected and 3 shows pending.
            // Every caller that passes tag 3 has already ruled out fieldCard 1, which gets a field
            // punch instead.
            if (bean.getFieldCard() == 0) {
                apply_out.setVisibility(View.VISIBLE);
                apply_out.setText("外出申请");
                out_status.setVisibility(View.GONE);
                apply_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens WebViewActivity on WebUrl.applyWalkOut with tag "main".
                        bundle.putString("url", WebUrl.applyWalkOut);
                        bundle.putString("tag", "main");
                        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                        intent.putExtras(bundle);
                        fragment.getActivity().startActivity(intent);
                    }
                });
            } else if (2 == bean.getFieldCard()) {//驳回
                apply_out.setVisibility(View.GONE);
                out_status.setText("外出-已驳回");
                out_status.setVisibility(View.VISIBLE);

            } else if (3 == bean.getFieldCard()) {
                apply_out.setVisibility(View.GONE);
                out_status.setText("外出-审批中");
                out_status.setVisibility(View.VISIBLE);
            }

            // Unlike the tag 1 address row, this opens AttendanceSignInActivity and passes
            // "change" as the "from" extra, again with the constructor's coordinates.
            holder.getView(R.id.clock_address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AndroidApplication.isFastClick()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("title", locaName);
                    bundle.putString("Long", "" + longitude);
                    bundle.putString("Lat", "" + latitude);
                    bundle.putString("from", "change");
                    Intent intent = new Intent(fragment.getActivity(), AttendanceSignInActivity.class);
                    intent.putExtras(bundle);
                    fragment.getActivity().startActivity(intent);
                }
            });
        } else if (tag == 4) {  //已打卡或异常，TimeAxisView样式
            // Shape 1 marks a closed row, so the timer check at the end skips these rows.
            mTimeAxisView.setCircleShape(1);
            // Statuses 1, 2 and 3 carry a recorded punch, so the punch time and the Wi-Fi or
            // location are shown before the status-specific tags below.
            if ("1".equals(bean.getCheckStatus()) || "2".equals(bean.getCheckStatus()) ||
                    "3".equals(bean.getCheckStatus())) {
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                holder.getView(R.id.has_clock).setVisibility(View.VISIBLE);
                holder.getView(R.id.operate).setVisibility(View.VISIBLE);
                holder.setText(R.id.complete_time, bean.getPunchTime());

                // Only an exactly empty punchWifi selects the location display. Any other value,
                // including null, is treated as a Wi-Fi punch.
                if (!"".equals(bean.getPunchWifi())) {
                    holder.getView(R.id.ll_complete_wifi).setVisibility(View.VISIBLE);
                    holder.setText(R.id.complete_wifi, bean.getPunchWifi());
                    holder.getView(R.id.ll_complete_add).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_complete_add).setVisibility(View.VISIBLE);
                    if ("".equals(bean.getPunchLocation())) {
                        holder.setText(R.id.complete_address, "未知位置");
                    } else {
                        holder.setText(R.id.complete_address, bean.getPunchLocation());
                    }
                    holder.getView(R.id.ll_complete_wifi).setVisibility(View.GONE);

                    // A signOut of "5" shows the field marker view next to a location punch.
                    if ("5".equals(bean.getSignOut())) {
                        holder.getView(R.id.field).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.field).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.ll_complete_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AndroidApplication.isFastClick()) return;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bean.getPunchLocation());
                            String lonlat = bean.getLnglat();

                            // lnglat is read as "longitude,latitude". For example, "120.1,30.2"
                            // gives Long "120.1" and Lat "30.2". The contains check returns with a
                            // toast before ss[1] is read, so a value without a comma never indexes
                            // past the one-element array.
                            String[] ss=lonlat.split(",");
                            if(!lonlat.contains(",")){
                                Toast.makeText(fragment.getActivity(),"位置信息有误",Toast.LENGTH_SHORT).show();
                                return;
                            }

                            bundle.putString("Long", ss[0]+"");
                            bundle.putString("Lat", ss[1]+"");
                            bundle.putString("from", "");
                            Intent intent = new Intent(fragment.getActivity(), AttendanceMapActivity.class);
                            intent.putExtras(bundle);
                            fragment.getActivity().startActivity(intent);
                        }
                    });
                }

                // The remark row is shown only when the record has remarks. Tapping it calls
                // fragment.lateEarlyClock through the listener set below.
                if (TextUtils.isEmpty(bean.getRemarks())) {
                    holder.getView(R.id.ll_mark).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_mark).setVisibility(View.VISIBLE);
                }

                // Status 1 with remType "1" or "3" hides the punch details and shows the
                // replacement note instead. remType "2" keeps the details and puts the note in
                // error_tag.
                if ("1".equals(bean.getCheckStatus())) {
                    Log.e("考勤打卡   ", position + "已打卡");
                    if ("1".equals(bean.getRemType()) || "3".equals(bean.getRemType())) {
                        holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                        holder.getView(R.id.has_clock).setVisibility(View.GONE);
                        holder.getView(R.id.operate).setVisibility(View.GONE);
                        holder.getView(R.id.complete).setVisibility(View.VISIBLE);

                        holder.getView(R.id.no_clock).setVisibility(View.VISIBLE);
                        holder.setText(R.id.no_clock, "已补卡");
                    } else if ("2".equals(bean.getRemType())) {
                        holder.getView(R.id.ll_apply).setVisibility(View.GONE);
                        holder.getView(R.id.error_tag).setVisibility(View.VISIBLE);
                        holder.setText(R.id.error_tag, "已补卡");
                    }
                } else if ("2".equals(bean.getCheckStatus())) {
                    Log.e("考勤打卡   ", position + "迟到");
                    // Late punches offer a replacement application unless approval is "1". In that
                    // case the tag reads as pending and the apply row is hidden again.
                    holder.getView(R.id.ll_apply).setVisibility(View.VISIBLE);
                    holder.getView(R.id.error_tag).setVisibility(View.VISIBLE);
                    if ("1".equals(bean.getApproval())) {
                        holder.setText(R.id.error_tag, "迟到-补卡审批中");
                        holder.getView(R.id.ll_apply).setVisibility(View.GONE);
                    } else {
                        holder.setText(R.id.error_tag, "迟到");
                    }
                    if (TextUtils.isEmpty(bean.getRemarks())) {
                        holder.getView(R.id.ll_mark).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.ll_mark).setVisibility(View.VISIBLE);
                    }

                    if ("5".equals(bean.getSignOut())) {
                        holder.getView(R.id.field).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.field).setVisibility(View.GONE);
                    }
                } else if ("3".equals(bean.getCheckStatus())) {
                    Log.e("考勤打卡   ", position + "早退");
                    // For early leave, the apply row stays hidden and only the refresh (re-punch)
                    // row may appear. Whether it appears depends on range and on the next record.
                    holder.getView(R.id.ll_apply).setVisibility(View.GONE);
                    // JudgeTime sets nextBean to null when the row is the last record. In that
                    // case a re-punch is allowed whenever Wi-Fi, location or a field card permits
                    // it.
                    if (nextBean == null) { //最后一条
                        if (ifWifi) { //最后一条早退记录,wifi打卡在范围内
                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                        } else if (ifLocation) {  //定位在范围内
                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                        } else if (1 == bean.getFieldCard()) {
                            holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                        }
                    } else {
                        //下一条未打卡且还未到下一条打卡时间，才可更新打卡
                        if ("".equals(nextBean.getPunchTime()) && nextBefore) {
                            if (ifWifi) { //wifi打卡在范围内
                                holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                            } else if (ifLocation) {  //定位在范围内
                                holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                            } else if (1 == bean.getFieldCard()) {
                                holder.getView(R.id.ll_refresh).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                            }
                        } else {
                            holder.getView(R.id.ll_refresh).setVisibility(View.GONE);
                        }
                    }

                    holder.getView(R.id.error_tag).setVisibility(View.VISIBLE);
                    holder.setText(R.id.error_tag, "早退");
                }
            } else if ("4".equals(bean.getCheckStatus())) {
                Log.e("考勤打卡   ", position + "旷工");
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                if ("1".equals(bean.getApproval())) {
                    holder.getView(R.id.operate).setVisibility(View.GONE);
                    holder.getView(R.id.ll_apply).setVisibility(View.GONE);
                    holder.getView(R.id.no_clock).setVisibility(View.VISIBLE);
                    holder.setText(R.id.no_clock, "旷工-补卡审批中");

                    holder.getView(R.id.add_card).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.operate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_apply).setVisibility(View.VISIBLE);
                    holder.getView(R.id.no_clock).setVisibility(View.VISIBLE);
                    holder.setText(R.id.no_clock, "旷工");
                    holder.getView(R.id.add_card).setVisibility(View.GONE);
                }

            } else if ("6".equals(bean.getCheckStatus())) {
                Log.e("考勤打卡   ", position + "缺卡");
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                if ("1".equals(bean.getApproval())) {
                    holder.getView(R.id.operate).setVisibility(View.GONE);
                    holder.getView(R.id.ll_apply).setVisibility(View.GONE);
                    holder.getView(R.id.no_clock).setVisibility(View.VISIBLE);
                    holder.setText(R.id.no_clock, "缺卡-补卡审批中");
                    holder.getView(R.id.add_card).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.operate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_apply).setVisibility(View.VISIBLE);
                    holder.getView(R.id.no_clock).setVisibility(View.VISIBLE);
                    holder.setText(R.id.no_clock, "缺卡");
                    holder.getView(R.id.add_card).setVisibility(View.GONE);
                }
            } else if ("9".equals(bean.getCheckStatus())) {
                Log.e("考勤打卡   ", position + "请假");
                // Leave records copy checkTime into punchTime, which changes the bean itself, so
                // the row carries a time even though no punch was made.
                bean.setPunchTime(bean.getCheckTime());
                mTimeAxisView.setCircleShape(1);
                holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                holder.getView(R.id.complete).setVisibility(View.VISIBLE);
                holder.getView(R.id.has_clock).setVisibility(View.GONE);
                holder.getView(R.id.no_clock).setVisibility(View.VISIBLE);
                holder.getView(R.id.operate).setVisibility(View.GONE);
                holder.setText(R.id.no_clock, "已请假");
            }
        }

        // These three listeners are attached on every call whatever the tag. They only matter when
        // their views were made visible above.
        holder.getView(R.id.ll_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.lateEarlyClock("查看备注", bean);
            }
        });

        holder.getView(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The re-punch goes through the confirmation dialog in clockDone, and only a
                // confirm reaches operateClick.
                clockDone(bean, "确定要更新此次打卡记录吗？");
            }
        });

        holder.getView(R.id.ll_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Builds workTime from today's date and the check time cut to HH:mm. For example,
                // a clock-in checkTime of "09:00:59" contributes "09:00". The result is then
                // reformatted from "yyyy-MM-d HH:mm" to "yyyy-MM-dd HH:mm".
                String date=DateUtil.getNow("yyyy-MM-dd");
                String time=date+" "+ DateUtil.dateStringToString(bean.getCheckTime(),"HH:mm:ss","HH:mm");
                time= DateUtil.dateTime(time,"yyyy-MM-d HH:mm","yyyy-MM-dd HH:mm");

                // The replacement-card page receives workTime, signId and signType as query
                // parameters appended to WebUrl.applyReplaceCard.
                bundle.putString("url", WebUrl.applyReplaceCard+"?workTime="+time+"&signId="+ bean.getSignId() +"&signType="+bean.getSignType());
                bundle.putString("tag", "main");
                Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                intent.putExtras(bundle);
                fragment.getActivity().startActivity(intent);
            }
        });

        // Tags 1, 2 and 3 leave shape 0, so those rows tick. Each new interval is preceded by a
        // cancel, and the tick closure captures this row's holder, bean and position, so ticks
        // re-judge the row bound last with an open circle.
        if (mTimeAxisView.getCircleShape() == 0) {//每秒推进当前时间并重新判断打卡状态
            RxTimerUtil.cancel();
            RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // Reads fragment.nowTime rather than the adapter's copy, adds one second and
                    // writes the result to both. For example, a time part of 08:59:59 becomes
                    // 09:00:00.
                    Date date = DateUtil.StrToDate(fragment.nowTime, "yyyy-MM-dd HH:mm:ss");
                    date.setTime(date.getTime() + 1000);
                    String nowtime = DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");

                    fragment.setNowTime(nowtime);
                    nowTime = nowtime;
                    holder.setText(R.id.auto_time, DateUtil.dateStringToString(nowtime, "yyyy-MM-dd HH:mm:ss","HH:mm:ss"));
                    // Free-hours rows (attendanceType 3) only have their clock label advanced. All
                    // other rows are re-judged with tag_stop 2 so that state changes can trigger a
                    // rebind.
                    if (3 != resultBean.getAttendanceType()) {
                        Log.e("考勤打卡   ", position + "  不是自由工时" + mTimeAxisView.getCircleShape());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        JudgeTime(2, holder, bean, position, simpleDateFormat, nowTime);
                    }
                }
            });
        }
    }

    /**
     * Called only when Wi-Fi or location is in range. Picks the punch label from the record type
     * and the flags that functionOne has just stored, or closes the record as missed when the next
     * record's time has passed.
     */
    private void functionTwo(CommonViewHolder holder, AttendanceEnity.RESULTBean.AttendanceBean bean, int i) {
        //wifi或定位，各种打卡情况
        if ("true".equals(bean.getCardingTime())) {
            //在打卡时间
            Log.e("考勤打卡   ", i + "check：" + check + "   checkBefor:" + checkBefor + "   checkAfter:" + checkAfter);
            // Clock-in is late only when the time is neither equal to nor before the
            // grace-adjusted check time. For example, check 09:00:59 with 5 grace minutes gives
            // 09:05:59, so 09:06:00 is late. A clock-out still before its check time is early
            // leave.
            if ("1".equals(bean.getType())) { //上班打卡
                if (!check && !checkBefor) { //迟到打卡
                    functionThree(holder, bean, "迟到打卡", 1, i);
                } else { //上班打卡
                    functionThree(holder, bean, "上班打卡", 1, i);
                }
            } else { //下班打卡
                if (checkBefor) { //早退打卡
                    functionThree(holder, bean, "早退打卡", 1, i);
                } else { //下班打卡
                    functionThree(holder, bean, "下班打卡", 1, i);
                }
            }
        } else {
            //不在打卡时间
            if (i + 1 == attendance.size()) { //最后一条，可以打卡改数据
                Log.e("考勤打卡   ", i + "now：" + now + "   nowBefore:" + nowBefore + "   nowAfter:" + nowAfter);
                if ("1".equals(bean.getType())) { //上班打卡
                    if (!now && !nowBefore) { //迟到打卡
                        functionThree(holder, bean, "迟到打卡", 1, i);
                    } else { //上班打卡
                        functionThree(holder, bean, "上班打卡", 1, i);
                    }
                } else { //下班打卡
                    if (nowBefore) { //早退打卡
                        functionThree(holder, bean, "早退打卡", 1, i);
                    } else { //下班打卡
                        functionThree(holder, bean, "下班打卡", 1, i);
                    }
                }
            } else {
                //不是最后一条，看是否在下一条记录的打卡时间之前
                Log.e("考勤打卡   ", i + "nextBefore：" + nextBefore);
                // nextBefore holds the comparison that functionOne made against the next record's
                // check time for this row.
                if (nextBefore) { //在下一条打卡记录时间之前，可以打卡
                    if ("1".equals(bean.getType())) { //上班打卡
                        if (!now && !nowBefore) { //迟到打卡
                            functionThree(holder, bean, "迟到打卡", 1, i);
                        } else { //上班打卡
                            functionThree(holder, bean, "上班打卡", 1, i);
                        }
                    } else { //下班打卡
                        if (nowBefore) { //早退打卡
                            functionThree(holder, bean, "早退打卡", 1, i);
                        } else { //下班打卡
                            functionThree(holder, bean, "下班打卡", 1, i);
                        }
                    }
                } else { //不在下一条记录的打卡时间之前，说明没打卡
                    Log.e("考勤打卡   ", i + "修改本条状态为6缺卡 下条为0未打卡");
                    // Marks this record as missed ("6") and reopens the next one as unpunched
                    // ("0"), then rebinds every row. The try/catch swallows the exception that
                    // RecyclerView throws when notifyDataSetChanged runs while it is computing a
                    // layout.
                    bean.setCheckStatus("6");
                    if (i + 1 != attendance.size()) {
                        nextBean.setCheckStatus("0");
                    }
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * tag_stop 1 is a bind pass and tag_stop 2 is a timer pass; txt is the current time in the
     * given format. The method compares txt with this record, and outside the window also with its
     * neighbours, then routes the row to a renderer.
     */
    private void functionOne(int tag_stop, int i, CommonViewHolder holder, AttendanceEnity.RESULTBean.AttendanceBean bean,
                             SimpleDateFormat simpleDateFormat, String txt) {//txt为当前时间
        Log.e("考勤打卡   ", i + "当前：" + txt + " CheckTime：" + bean.getCheckTime() + " EndTime：" + bean.getUpperEndTime() + " StartTime：" + bean.getUpperStartTime());
        try {
            // A ParseException from any of these parses skips the rest of the judgement. The
            // method still reaches the notify check at the end.
            Date currentDate = simpleDateFormat.parse(txt);
            // cardingTime "true" selects the in-window comparison against start, check and end.
            // Any other value uses the check time and the neighbouring records instead.
            if ("true".equals(bean.getCardingTime())) {
                //打卡时间段开始
                Date startDate = simpleDateFormat.parse(bean.getDate() + "  " + bean.getUpperStartTime());
                boolean start_zd = currentDate.equals(startDate);
                boolean startAfter_zd = currentDate.after(startDate);
                boolean startBefore_zd = currentDate.before(startDate);
                // Only bind passes flag a change in the start comparison. Timer passes store the
                // new values without raising ifNotify.
                if (tag_stop == 1) if (startBefore != startBefore_zd || start != start_zd || startAfter != startAfter_zd) {
                    ifNotify = true;
                    Log.e("考勤打卡   ", i + "当前：" + txt + " start：" + start_zd + " startAfter：" + bean.getUpperEndTime() + " startBefore：" + startBefore_zd + "  ifNotify:" + ifNotify);
                }
                start = start_zd;
                startBefore = startBefore_zd;
                startAfter = startAfter_zd;

                //本条打卡时间（上班加迟到宽限时间）
                Date checkDate = simpleDateFormat.parse(bean.getDate() + "  " + bean.getCheckTime());
                // Clock-in grace applies only when isLateMinute is "true" and lateMinute is not
                // "0". For example, "5" adds 5*60*1000 = 300000 ms. lateMinute must be a decimal
                // integer string here, because the catch below handles only ParseException.
                if ("1".equals(bean.getType()) && "true".equals(bean.getIsLateMinute()) && !"0".equals(bean.getLateMinute())) {//迟到宽限时间不为0
                    checkDate.setTime(checkDate.getTime() + Integer.valueOf(bean.getLateMinute()) * 60 * 1000);
                }

                boolean check_zd = currentDate.equals(checkDate);
                boolean checkBefor_zd = currentDate.before(checkDate);
                boolean checkAfter_zd = currentDate.after(checkDate);
                if (tag_stop == 1)
                    if (check != check_zd || checkBefor != checkBefor_zd || checkAfter != checkAfter_zd) {
                        ifNotify = true;
                    }
                check = check_zd;
                checkBefor = checkBefor_zd;
                checkAfter = checkAfter_zd;
                Log.e("考勤打卡   ", i + "check：" + check_zd + "   checkBefor:" + checkBefor_zd + "   checkAfter:" + checkAfter_zd);

                //打卡时间段结束
                Date endDate = simpleDateFormat.parse(bean.getDate() + "  " + bean.getUpperEndTime());
                boolean end_zd = currentDate.equals(endDate);
                boolean endAfter_zd = currentDate.after(endDate);
                boolean endBefore_zd = currentDate.before(endDate);
                if (tag_stop == 1)
                    if (end != end_zd || endAfter != endAfter_zd || endBefore != endBefore_zd) {
                        ifNotify = true;
                    }
                end = end_zd;
                endBefore = endBefore_zd;
                endAfter = endAfter_zd;

                // Only unpunched records ("0") are judged for punchability. Any other status goes
                // straight to the tag 4 display.
                if ("0".equals(bean.getCheckStatus()))//未打卡
                {
                    //在打卡时间段之前
                    if (startBefore_zd) {
                        Log.e("考勤打卡   ", i + "不在时间无法打卡");
                        functionThree(holder, bean, "无法打卡", 2, i);
                    } else {
                        //已过打卡时间段
                        if (endAfter_zd) {
                            Log.e("考勤打卡   ", i + "修改本条状态为6缺卡 下条为0未打卡");
                            bean.setCheckStatus("6");
                            if (i + 1 != attendance.size()) {
                                nextBean.setCheckStatus("0");
                            }
                            try {
                                notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        } else {
                            // Inside the window, Wi-Fi range and then location range lead to
                            // functionTwo's label choice. Without either, a field card allows a
                            // field punch, and otherwise the row shows the out-of-range state.
                            if (ifWifi) {
                                Log.e("考勤打卡   ", i + "wifi范围内");
                                functionTwo(holder, bean, i);
                            } else {
                                if (ifLocation) {
                                    Log.e("考勤打卡   ", i + "位置范围内");
                                    functionTwo(holder, bean, i);
                                } else {
                                    if (1 == bean.getFieldCard()) {
                                        Log.e("考勤打卡   ", i + "允许外勤打卡");
                                        functionThree(holder, bean, "外勤打卡", 1, i);
                                    } else {
                                        Log.e("考勤打卡   ", i + "不允许外勤打卡");
                                        functionThree(holder, bean, "无法打卡", 3, i);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Log.e("考勤打卡   ", i + "异常、已打卡");
                    functionThree(holder, bean, "异常、已打卡", 4, i);
                }
            } else {
                // Outside the window, the same grace adjustment applies before comparing with this
                // record's check time.
                Date checkDate = simpleDateFormat.parse(bean.getDate() + "  " + bean.getCheckTime());
                if ("1".equals(bean.getType()) && "true".equals(bean.getIsLateMinute()) && !"0".equals(bean.getLateMinute())) {//迟到宽限时间不为0
                    checkDate.setTime(checkDate.getTime() + Integer.valueOf(bean.getLateMinute()) * 60 * 1000);
                }

                //当前时间是否在打卡时间
                boolean now_zd = currentDate.equals(checkDate);
                boolean nowAfter_zd = currentDate.after(checkDate);
                boolean nowBefore_zd = currentDate.before(checkDate);
                // Unlike the other comparisons, this one raises ifNotify on timer passes as well,
                // so crossing the record's own check time while ticking triggers a rebind.
                if (now != now_zd || nowAfter != nowAfter_zd || nowBefore != nowBefore_zd) {
                    ifNotify = true;
                }
                now = now_zd;
                nowAfter = nowAfter_zd;
                nowBefore = nowBefore_zd;
                Log.e("考勤打卡   ", i + "  tag: " + tag_stop + "   now：" + now + "  nowAfter：" + nowAfter + " nowBefore：" + nowBefore);

                boolean last_zd = false;
                // Position 1 is the first record, and index 0 is the header, not a previous
                // record. So the previous-record comparison is skipped there, and last keeps the
                // value from an earlier row.
                if (i != 1) {
                    lastBean = attendance.get(i - 1);
                    checkDate = simpleDateFormat.parse(lastBean.getDate() + "  " + lastBean.getCheckTime());
                    last_zd = currentDate.equals(checkDate);
                    boolean lastAfter_zd = currentDate.after(checkDate);
                    boolean lastBefore_zd = currentDate.before(checkDate);
                    if (tag_stop == 1)
                        if (last != last_zd || lastAfter != lastAfter_zd || lastBefore != lastBefore_zd) {
                            ifNotify = true;
                        }
                    last = last_zd;
                    lastAfter = lastAfter_zd;
                    lastBefore = lastBefore_zd;
                }
                Log.e("考勤打卡   ", i + "  tag: " + tag_stop + "   last：" + last + "  lastAfter：" + lastAfter + " lastBefore：" + lastBefore);

                boolean next_zd = false;
                boolean nextBefore_zd = false;
                // For the last record nextBean becomes null and nextBefore_zd stays false.
                // judgeRange never reads that value because it handles the last record first.
                if (i + 1 != attendance.size()) {
                    nextBean = attendance.get(i + 1);
                    checkDate = simpleDateFormat.parse(nextBean.getDate() + "  " + nextBean.getCheckTime());
                    next_zd = currentDate.equals(checkDate);
                    boolean nextAfter_zd = currentDate.after(checkDate);
                    nextBefore_zd = currentDate.before(checkDate);
                    if (tag_stop == 1)
                        if (next != next_zd || nextAfter != nextAfter_zd || nextBefore != nextBefore_zd) {
                            ifNotify = true;
                        }
                    next = next_zd;
                    nextAfter = nextAfter_zd;
                    nextBefore = nextBefore_zd;
                } else {
                    nextBean = null;
                }
                Log.e("考勤打卡   ", i + "  tag: " + tag_stop + "   next：" + next + "  nextAfter：" + nextAfter + " nextBefore：" + nextBefore);


                // Outside a window, an unpunched record waits while the previous record is also
                // unpunched. Otherwise judgeRange decides whether it can be punched.
                if ("0".equals(bean.getCheckStatus()))
                {
                    // The first record (position 1) has no previous record to wait for, so it is
                    // always passed to judgeRange.
                    if (i != 1) {
                        if ("0".equals(lastBean.getCheckStatus()))//上一条未打卡
                        {
                            Log.e("考勤打卡   ", i + "时间段内未打卡或未来打卡    ");
                            TimeAxisView timeAxisView = holder.getView(R.id.tav_line);
                            // A waiting row shows a closed circle with no punch or completion
                            // views, so it does not start the timer.
                            timeAxisView.setCircleShape(1);
                            holder.getView(R.id.complete).setVisibility(View.GONE);
                            holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                        } else {
                            judgeRange(i, holder, bean, nextBefore_zd);
                        }
                    } else {
                        judgeRange(i, holder, bean, nextBefore_zd);
                    }

                } else {
                    Log.e("考勤打卡   ", i + "异常、已打卡");
                    functionThree(holder, bean, "异常、已打卡", 4, i);
                }
            }

        } catch (ParseException ignored) {
            ignored.printStackTrace();
        }
        Log.e("考勤打卡  ", tag_stop + "   " + i + "   " + ifNotify);
        // A timer pass that finds ifNotify raised, by a bind pass or by the now comparison,
        // rebinds all rows once and clears the flag. Bind passes only raise the flag and never
        // notify here.
        if (tag_stop == 2 && ifNotify) {
            notifyDataSetChanged();
            ifNotify = false;
        }

    }

    /**
     * Decides an unpunched record outside its window. Any range leads to functionTwo. Without one,
     * the last record or a record still before the next check time may take a field punch or shows
     * out-of-range, and otherwise the record is closed as missed.
     */
    private void judgeRange(int i, CommonViewHolder holder, AttendanceEnity.RESULTBean.AttendanceBean bean, boolean nextBefore_zd) {
        //不在这条记录的打卡时间之前，需要判断下一个记录在不在他之前
        if (ifWifi) {
            Log.e("考勤打卡   ", i + "wifi范围内");
            functionTwo(holder, bean, i);

        } else {
            if (ifLocation) {
                Log.e("考勤打卡   ", i + "位置范围内");
                functionTwo(holder, bean, i);
            } else {
                // The last record can always be punched outside its window when no range applies:
                // a field punch if fieldCard is 1, otherwise the tag 3 display.
                if (i + 1 == attendance.size()) { //最后一条，可以打卡改数据
                    Log.e("考勤打卡   ", i + "最后一条");
                    if (1 == bean.getFieldCard()) {
                        Log.e("考勤打卡   ", i + "允许外勤打卡");
                        functionThree(holder, bean, "外勤打卡", 1, i);
                    } else {
                        Log.e("考勤打卡   ", i + "不允许外勤打卡");
                        functionThree(holder, bean, "无法打卡", 3, i);
                    }
                } else {  //不是最后一条
                    Log.e("考勤打卡   ", i + "不是最后一条");
                    // nextBefore_zd is passed in from functionOne's comparison for this row, not
                    // read from the shared field.
                    if (nextBefore_zd) { //在下一条打卡时间之前
                        if (1 == bean.getFieldCard()) {
                            Log.e("考勤打卡   ", i + "允许外勤打卡");
                            functionThree(holder, bean, "外勤打卡", 1, i);
                        } else {
                            Log.e("考勤打卡   ", i + "不允许外勤打卡");
                            functionThree(holder, bean, "无法打卡", 3, i);
                        }
                    } else {  //不在下一个上下班时间前面（wifi或范围都不满足）
                        Log.e("考勤打卡   ", i + "修改本条状态为6缺卡 下条为0未打卡");

                        // Same missed/open step, with the same try/catch around the notify: this
                        // also runs inside onBindViewHolder.
                        bean.setCheckStatus("6");
                        if (i + 1 != attendance.size()) {
                            nextBean.setCheckStatus("0");
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes lastBean and nextBean for the given position. In the window case it then stops
     * early and shows a waiting row if the previous record is still unpunched, so records open
     * strictly in order.
     */
    private void JudgeTime(int tag_stop, CommonViewHolder holder, AttendanceEnity.RESULTBean.AttendanceBean bean, int position,
                           SimpleDateFormat simpleDateFormat, String txt) {
        // Callers pass positions of 1 or more, so any position other than 1 has a real previous
        // record at position - 1.
        if (position != 1) {
            lastBean = attendance.get(position - 1);
        } else {
            lastBean = null;
        }

        if (position + 1 != attendance.size()) {
            nextBean = attendance.get(position + 1);
        } else {
            nextBean = null;
        }

        if ("true".equals(bean.getCardingTime()))
        {
            if (position != 1)//不是第一条时就走这里
            {
                if ("0".equals(lastBean.getCheckStatus()))//上一条未打卡
                {
                    Log.e("考勤打卡   ", position + "时间段内未打卡或未来打卡    ");
                    TimeAxisView timeAxisView = holder.getView(R.id.tav_line);
                    timeAxisView.setCircleShape(1);
                    holder.getView(R.id.complete).setVisibility(View.GONE);
                    holder.getView(R.id.ll_clock).setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Rows that are not held as waiting go on to the full time comparison.
        functionOne(tag_stop, position, holder, bean, simpleDateFormat, txt);
    }


    /**
     * Resets the shared views, draws the axis ends, fills the header row or a record row, and
     * finally wires the punch button to myClick.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final CommonViewHolder myholder = (CommonViewHolder) holder;

        LinearLayout llClock = myholder.getView(R.id.ll_clock);
        LinearLayout clockWifi = myholder.getView(R.id.clock_wifi);
        LinearLayout clockAddress = myholder.getView(R.id.clock_address);
        // A rebind after notifyDataSetChanged reuses the same holder, so every optional view is
        // hidden first. Otherwise a state shown on an earlier pass would remain.
        llClock.setVisibility(View.GONE);
        clockWifi.setVisibility(View.GONE);
        clockAddress.setVisibility(View.GONE);

        LinearLayout complete = myholder.getView(R.id.complete);
        final TextView clock = myholder.getView(R.id.clock);
        LinearLayout hasClock = myholder.getView(R.id.has_clock);
        LinearLayout llCompleteAdd = myholder.getView(R.id.ll_complete_add);
        LinearLayout llCompleteWifi = myholder.getView(R.id.ll_complete_wifi);
        TextView field = myholder.getView(R.id.field);
        TextView error_tag = myholder.getView(R.id.error_tag);
        TextView no_clock = myholder.getView(R.id.no_clock);
        complete.setVisibility(View.GONE);
        hasClock.setVisibility(View.GONE);
        llCompleteAdd.setVisibility(View.GONE);
        llCompleteWifi.setVisibility(View.GONE);
        field.setVisibility(View.GONE);
        error_tag.setVisibility(View.GONE);
        no_clock.setVisibility(View.GONE);
        myholder.getView(R.id.week).setVisibility(View.GONE);

        TimeAxisView mTimeAxisView = myholder.getView(R.id.tav_line);
//首尾位置设置时间轴样式
        if (i == 0) {
            mTimeAxisView.isHeadView(true);
        } else {
            mTimeAxisView.isHeadView(false);
        }

        if (i == attendance.size() - 1) {
            mTimeAxisView.isFootView(true);
        } else {
            mTimeAxisView.isFootView(false);
        }
        mTimeAxisView.setPointRadius(15);
        error_tag.setVisibility(View.GONE);
        no_clock.setVisibility(View.GONE);
        myholder.getView(R.id.operate).setVisibility(View.GONE);
        myholder.getView(R.id.ll_mark).setVisibility(View.GONE);
        myholder.getView(R.id.nextDay).setVisibility(View.GONE);
        final AttendanceEnity.RESULTBean.AttendanceBean bean = attendance.get(i);
        // The header row shows the first entry's checkTime in msg and its cardingTime in the week
        // view, and is never judged.
        if (i == 0) {//顶部显示上班时间和周几
            myholder.setText(R.id.msg, bean.getCheckTime());
            myholder.getView(R.id.time).setVisibility(View.GONE);
            myholder.getView(R.id.week).setVisibility(View.VISIBLE);
            myholder.setText(R.id.week, bean.getCardingTime());
        } else {
            final int tag_stop = 1;
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // nowTime is built from the result's nowTime2 and nowDate only while it is empty.
            // After that the timer keeps it moving.
            if ("".equals(nowTime)) {
                nowTime = resultBean.getNowTime2() + " " + resultBean.getNowDate();
            }

            //根据考勤日期与当前日期判断显示次日或昨日
            try {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                Date oneday= simpleDateFormat2.parse(bean.getDate());
                String dateNow=DateUtil.dateStringToString(nowTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                Date twoday= simpleDateFormat2.parse(dateNow);
                if(twoday.before(oneday)){
                    myholder.getView(R.id.nextDay).setVisibility(View.VISIBLE);
                    myholder.setText(R.id.nextDay,"次日");
                }else if(twoday.after(oneday)){
                    myholder.getView(R.id.nextDay).setVisibility(View.VISIBLE);
                    myholder.setText(R.id.nextDay,"昨日");
                }else{
                    myholder.getView(R.id.nextDay).setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Log.e("自由工时   ", resultBean.getAttendanceType() + "");
            if (3 == resultBean.getAttendanceType()) {//自由工时
                // Free-hours mode rewrites the record type by position: 1, 3 and 5 become clock-in
                // and every other position becomes clock-out, overriding the server's type.
                if (i == 1 || i == 3 || i == 5) { //因为一二不同班次，奇数就上班
                    bean.setType("1");
                    myholder.setText(R.id.msg, "上班打卡");
                } else {
                    bean.setType("2");
                    myholder.setText(R.id.msg, "下班打卡");
                }
                myholder.getView(R.id.time).setVisibility(View.GONE);
                myholder.getView(R.id.week).setVisibility(View.GONE);
                // Free-hours records skip every time check. An unpunched one is punchable whenever
                // a range or field card allows it.
                if ("0".equals(bean.getCheckStatus())) {
                    if (ifWifi) {
                        if ("1".equals(bean.getType())) {
                            functionThree(myholder, bean, "上班打卡", 1, i);
                        } else {
                            functionThree(myholder, bean, "下班打卡", 1, i);
                        }
                    } else if (ifLocation) {
                        if ("1".equals(bean.getType())) {
                            functionThree(myholder, bean, "上班打卡", 1, i);
                        } else {
                            functionThree(myholder, bean, "下班打卡", 1, i);
                        }
                    } else {
                        if (1 == bean.getFieldCard()) {
                            Log.e("考勤打卡   ", i + "允许外勤打卡");
                            functionThree(myholder, bean, "外勤打卡", 1, i);
                        } else {
                            Log.e("考勤打卡   ", i + "无法打卡");
                            functionThree(myholder, bean, "无法打卡", 3, i);
                        }
                    }


                } else {
                    Log.e("自由工时   ", "已打卡 ");
                    Log.e("考勤打卡   ", i + "异常、已打卡");
                    functionThree(myholder, bean, "异常、已打卡", 4, i);
                }
            } else {

                if ("1".equals(bean.getType())) {
                    myholder.setText(R.id.msg, "上班时间");
                } else {
                    myholder.setText(R.id.msg, "下班时间");
                }

                myholder.getView(R.id.time).setVisibility(View.VISIBLE);
                // The row shows the check time without seconds, read before any change to the
                // seconds below.
                myholder.setText(R.id.time, DateUtil.dateStringToString(bean.getCheckTime(), "HH:mm:ss", "HH:mm"));
                myholder.getView(R.id.week).setVisibility(View.GONE);
                //上班打卡时间秒变59  执行判断
                if ("1".equals(bean.getType())) {   //上班时间变成59
                    // Sets the seconds of a clock-in "HH:mm:ss" to 59, for example "09:00:00" to
                    // "09:00:59", so a punch anywhere in that minute is not before or
                    // equal-failing as late. The bean itself changes, and a repeat bind leaves it
                    // unchanged.
                    StringBuilder stringBuilder = new StringBuilder(bean.getCheckTime());
                    stringBuilder.replace(6, 8, "59");
                    Log.e("考勤打卡   ", i + bean.getCheckTime() + "   " + stringBuilder.toString());
                    bean.setCheckTime(stringBuilder.toString());
                }
                //一条上班记录和一条下班记录判断
                JudgeTime(tag_stop, myholder, bean, i, simpleDateFormat, nowTime);

            }
        }
        // The button acts on its current text. Any label other than "无法打卡" is sent to myClick,
        // skipping repeated fast taps.
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"无法打卡".equals(clock.getText().toString())) {
                    if (myClick != null) {
                        if (AndroidApplication.isFastClick()) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("type", clock.getText().toString());
                        // The position sent is i - 1 because index 0 of the adapter is the header.
                        bundle.putInt("position", i - 1);
                        bundle.putString("nowTime", nowTime);
                        bundle.putSerializable("bean", bean);

                        myClick.onClick(bundle);
                    }
                }
            }
        });

    }


    /**
     * Receives the punch bundle carrying type, position, nowTime and bean. A null listener makes
     * the punch button do nothing.
     */
    public OnMyClickListener myClick;

    public void setOnclick(OnMyClickListener onclick) {
        this.myClick = onclick;
    }

    public interface OnMyClickListener {
        void onClick(Bundle bundle);
    }

    /**
     * Holds only the dialog from the latest clockDone call. The callback dismisses whatever dialog
     * this field refers to when it is clicked.
     */
    AlertDialog alertDialog;
    public OperateClickListener operateClick;

    public void setOperateClick(OperateClickListener click) {
        this.operateClick = click;
    }

    public interface OperateClickListener {
        void onClick(Bundle bundle);
    }


    /**
     * Shows a cancel/confirm dialog with msg. Only the "right" answer forwards an "更新打卡" bundle
     * with the current nowTime and the bean to operateClick, if one is set.
     */
    public void clockDone(final AttendanceEnity.RESULTBean.AttendanceBean bean, final String msg) {//dialog
        GetDiaNumberInterface dialogInterface = new GetDiaNumberInterface() {

            @Override
            public void getDiaNumber(String number, String msg, String caiNumber) {
                // "left" only dismisses the dialog, and any other value leaves the dialog open.
                if ("left".equals(number)) {//取消
                    alertDialog.dismiss();
                } else if ("right".equals(number)) {
                    alertDialog.dismiss();
                    if (operateClick != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "更新打卡");
                        bundle.putString("nowTime", nowTime);
                        bundle.putSerializable("bean", bean);
                        operateClick.onClick(bundle);
                    }

                }
            }
        };
        alertDialog = ToolsUtils.alertDialog(fragment.getActivity(), msg, "取    消", "确    定", dialogInterface);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return attendance == null ? 0 : attendance.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView pools holders by view type, so a
        // holder is only rebound to the position it was created for.
        return position;
    }
}
