/*
 * Renders attendance punch records as ListView rows, marking each with its state (on leave,
 * missing punch, late, early leave, absent, corrected, out) and the controls that go with it.
 * getView reuses rows through a ViewHolder and picks the state by checking ifLeave first, then
 * type "6", then the other type codes. It then layers the out flag, the punch source, the remarks
 * and the media row on top. Taps on the operate button go to AttendanceOperateActivity.showDia,
 * and taps on a location go to AttendanceMapActivity with userId attached.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ClockCalendarDataEnity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceMapActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity;

import java.util.List;

public class AttendanceOperateAdapter extends BaseAdapter {

    Context mContext;
    List<ClockCalendarDataEnity.RESULTBean.DataBean> list;
    /**
     * When true, missing, late and absent records still show their tag but never the operate
     * button.
     */
    boolean ifOther;
    /**
     * Sent to AttendanceMapActivity as the "from" extra and not used for anything else here.
     */
    String userId;

    public AttendanceOperateAdapter(Context mContext, List<ClockCalendarDataEnity.RESULTBean.DataBean> list, boolean ifOther, String userId) {
        this.mContext = mContext;
        this.list = list;
        this.ifOther = ifOther;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates the row and looks up its children once, storing them in the tag. A recycled
        // view takes the holder back from its tag, so every branch below must set the visibilities
        // it depends on.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_operate, null);
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.has_clock = view.findViewById(R.id.has_clock);
            viewHolder.ll_wifi = view.findViewById(R.id.ll_wifi);
            viewHolder.wifi = view.findViewById(R.id.wifi);
            viewHolder.ll_add = view.findViewById(R.id.ll_add);
            viewHolder.address = view.findViewById(R.id.address);
            viewHolder.ll_remark = view.findViewById(R.id.ll_remark);
            viewHolder.remark = view.findViewById(R.id.remark);
            viewHolder.rl_resouse = view.findViewById(R.id.rl_resouse);
            viewHolder.photo = view.findViewById(R.id.photo);
            viewHolder.vedio = view.findViewById(R.id.vedio);
            viewHolder.pic = view.findViewById(R.id.pic);
            viewHolder.ll_operate = view.findViewById(R.id.ll_operate);
            viewHolder.error_tag = view.findViewById(R.id.error_tag);
            viewHolder.status = view.findViewById(R.id.status);
            viewHolder.operate = view.findViewById(R.id.operate);
            view.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ClockCalendarDataEnity.RESULTBean.DataBean item = list.get(i);
        // qdType "1" labels the scheduled time as the start of work and "2" as the end of work;
        // any other value leaves the previous text on a recycled row.
        if ("1".equals(item.getQdType())) {
            viewHolder.time.setText("上班时间  " + item.getWorkTime());
        }else if ("2".equals(item.getQdType())){
            viewHolder.time.setText("下班时间  " + item.getWorkTime());
        }
        // The actual punch time line appears only when a check time exists.
        if (TextUtils.isEmpty(item.getCheckTime())) {
            viewHolder.title.setVisibility(View.GONE);
        }else {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText("(打卡时间  " + item.getCheckTime() + ")");
        }
        // Reset before branching because only the out flag below shows the status line, and the
        // row may be recycled from an out record.
        viewHolder.status.setVisibility(View.GONE);


        // Leave takes precedence over every type code: the row shows the "已请假" tag with no operate
        // button and skips the punch, remark and media details set in the else branch.
        if ("1".equals(item.getIfLeave())){//已请假
            viewHolder.has_clock.setVisibility(View.GONE);
            viewHolder.ll_operate.setVisibility(View.VISIBLE);
            viewHolder.operate.setVisibility(View.GONE);
            viewHolder.error_tag.setVisibility(View.VISIBLE);
            viewHolder.error_tag.setText("已请假");
        }else if ("6".equals(item.getType())) {//缺卡
            viewHolder.has_clock.setVisibility(View.GONE);
            viewHolder.ll_operate.setVisibility(View.VISIBLE);
            viewHolder.error_tag.setVisibility(View.VISIBLE);
            if ("1".equals(item.getApproval())) {//审批中
                viewHolder.operate.setVisibility(View.GONE);
                viewHolder.error_tag.setText("缺卡-补卡审批中");
            } else {
                if (!ifOther){
                    viewHolder.operate.setVisibility(View.VISIBLE);
                    viewHolder.error_tag.setText("缺卡");
                }else {
                    viewHolder.operate.setVisibility(View.GONE);
                    viewHolder.error_tag.setText("缺卡");
                }
            }
        } else {
            // Type "0" is a normal punch with nothing to flag, so the whole operate area and the
            // has_clock block are hidden.
            if ("0".equals(item.getType())) {//正常
                viewHolder.ll_operate.setVisibility(View.GONE);
                viewHolder.has_clock.setVisibility(View.GONE);
            } else if ("1".equals(item.getType())) {
                if ("1".equals(item.getRemType()) || "3".equals(item.getRemType())){
                    viewHolder.has_clock.setVisibility(View.GONE);
                    viewHolder.ll_operate.setVisibility(View.VISIBLE);
                    viewHolder.operate.setVisibility(View.GONE);
                    viewHolder.error_tag.setVisibility(View.VISIBLE);
                    viewHolder.error_tag.setText("已补卡");
                }else if ("2".equals(item.getRemType())){
                    viewHolder.ll_operate.setVisibility(View.VISIBLE);
                    viewHolder.operate.setVisibility(View.GONE);
                    viewHolder.error_tag.setVisibility(View.VISIBLE);
                    viewHolder.error_tag.setText("已补卡");
                }else{
                    viewHolder.ll_operate.setVisibility(View.GONE);
                }
            }
            else {
                // has_clock is shown by default for the remaining codes; absent (type "4") hides
                // it again below.
                viewHolder.has_clock.setVisibility(View.VISIBLE);
                if ("2".equals(item.getType())) {//迟到
                    viewHolder.ll_operate.setVisibility(View.VISIBLE);
                    viewHolder.error_tag.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getApproval())) {//审批中
                        viewHolder.operate.setVisibility(View.GONE);
                        viewHolder.error_tag.setText("迟到-补卡审批中");
                    } else {
                        viewHolder.error_tag.setText("迟到");
                        if (!ifOther){
                            viewHolder.operate.setVisibility(View.VISIBLE);

                        }else {
                            viewHolder.operate.setVisibility(View.GONE);

                        }
                    }
                } else if ("3".equals(item.getType())) {//早退
                    viewHolder.ll_operate.setVisibility(View.VISIBLE);
                    viewHolder.error_tag.setVisibility(View.VISIBLE);
                    viewHolder.error_tag.setText("早退");
                } else if ("4".equals(item.getType())) {//旷工
                    viewHolder.ll_operate.setVisibility(View.VISIBLE);
                    viewHolder.has_clock.setVisibility(View.GONE);
                    viewHolder.error_tag.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getApproval())) {//审批中
                        viewHolder.operate.setVisibility(View.GONE);
                        viewHolder.error_tag.setText("旷工-补卡审批中");
                    } else {
                        viewHolder.error_tag.setText("旷工");
                        if (!ifOther){
                            viewHolder.operate.setVisibility(View.VISIBLE);

                        }else {
                            viewHolder.operate.setVisibility(View.GONE);

                        }
                    }
                }
            }
            // Runs after the type branches, so an out record always ends with the operate area
            // visible, the operate button hidden and the status line shown, whatever the type
            // branch set.
            if ("1".equals(item.getOutType())){//外出
                viewHolder.ll_operate.setVisibility(View.VISIBLE);
                viewHolder.operate.setVisibility(View.GONE);
                viewHolder.status.setVisibility(View.VISIBLE);
            }
            // puchType "1" is a Wi-Fi punch that shows the network name; "2" is a location punch
            // with a tappable address. Other values leave both lines as they were.
            if ("1".equals(item.getPuchType())) {//wifi打卡
                viewHolder.ll_wifi.setVisibility(View.VISIBLE);
                viewHolder.wifi.setText(item.getWifiOrLocation());
                viewHolder.ll_add.setVisibility(View.GONE);
            }else if ("2".equals(item.getPuchType())){
                viewHolder.ll_add.setVisibility(View.VISIBLE);
                // An exactly empty location shows "未知位置" instead of a blank address.
                if ("".equals(item.getWifiOrLocation())){
                    viewHolder.address.setText("未知位置");
                }else {
                    viewHolder.address.setText(item.getWifiOrLocation());
                }
                viewHolder.ll_wifi.setVisibility(View.GONE);


                // The listener is replaced on every bind so that it captures the current item.
                viewHolder.ll_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps that AndroidApplication.isFastClick() reports, so repeated
                        // taps do not open several map screens.
                        if (AndroidApplication.isFastClick()){
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("title",item.getWifiOrLocation());
                        String lnglat=item.getLnglat();
                        // getLnglat() is split at the comma, and the first part goes out as "Long"
                        // and the second as "Lat": for "114.3,30.5" that gives Long "114.3" and
                        // Lat "30.5". A value without a comma shows "位置信息有误" and opens nothing.
                        if (!lnglat.contains(",")){
                            Toast.makeText(mContext, "位置信息有误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String[] ss=lnglat.split(",");
                        bundle.putString("Long",ss[0]);
                        bundle.putString("Lat",ss[1]);
                        bundle.putString("from",userId);
                        Intent intent=new Intent(mContext, AttendanceMapActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }

            if (TextUtils.isEmpty(item.getRemarks())){
                viewHolder.ll_remark.setVisibility(View.GONE);
            }else {
                viewHolder.ll_remark.setVisibility(View.VISIBLE);
                viewHolder.remark.setText(item.getRemarks());
            }

            // The media row is hidden for every record that reaches this branch.
            viewHolder.rl_resouse.setVisibility(View.GONE);
        }

        ViewHolder finalViewHolder = viewHolder;
        // Attached for every row; mContext must be an AttendanceOperateActivity or the cast throws
        // ClassCastException when the button is tapped.
        finalViewHolder.operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AttendanceOperateActivity) mContext).showDia(item);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder{
        TextView title;
        TextView time;
        LinearLayout has_clock;
        LinearLayout ll_wifi;
        TextView wifi;
        LinearLayout ll_add;
        TextView address;
        LinearLayout ll_remark;
        TextView remark;
        RelativeLayout rl_resouse;
        ImageView photo;
        ImageView vedio;
        ImageView pic;
        LinearLayout ll_operate;
        TextView error_tag;
        TextView status;
        TextView operate;
    }
}
