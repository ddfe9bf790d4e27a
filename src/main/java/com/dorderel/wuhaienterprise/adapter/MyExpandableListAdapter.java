/*
 * Builds an attendance statistics list: each group has a title such as late, early leave, missed
 * punch, absence, attendance days, shifts, rest days, field work, leave or business trip, and the
 * group's date records are its children. Group and child rows are inflated anew on every call and
 * styled by the group title, by whether the group has records, and by whether it is expanded. For
 * pending records an action row opens showDia, a dialog that cannot be cancelled. Its buttons
 * share one listener class, which opens a WebViewActivity with an application URL and then closes
 * the dialog. ifOther hides the action row for every child.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.StatisticEntity;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;

import java.util.List;

public class MyExpandableListAdapter implements ExpandableListAdapter {

    Context mContext;
    List<StatisticEntity.RESULTBean.DataBeanX> groupList;
    /**
     * When true, getChildView hides the action row and shows the more icon for every child,
     * whatever the title or approval state.
     */
    boolean ifOther;

    public MyExpandableListAdapter(Context context, List<StatisticEntity.RESULTBean.DataBeanX> groupList,boolean ifOther){
        this.mContext = context;
        this.groupList = groupList;
        this.ifOther = ifOther;
    }

    /**
     * Observers are neither stored nor notified, so this adapter never tells the list that
     * groupList changed.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getData() must be non-null; an empty list gives a childless group, which
        // getGroupView greys out.
        return groupList.get(groupPosition).getData().size();
    }

    @Override
    public StatisticEntity.RESULTBean.DataBeanX getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public StatisticEntity.RESULTBean.DataBeanX.DataBean getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getData().get(childPosition);
    }

    /**
     * Ids are plain positions, while hasStableIds reports true.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated each time, so nothing set for an
        // earlier group carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_title,null);
        LinearLayout ll_title = (LinearLayout)  view.findViewById(R.id.ll_title);//标题父布局
        TextView title = (TextView)view.findViewById(R.id.title);//汇总-标题
        TextView time = (TextView)view.findViewById(R.id.time);//汇总-时间
        ImageView iconImg = (ImageView)view.findViewById(R.id.iv_img);//汇总-图标
        TextView divia = (TextView)view.findViewById(R.id.divia);//此处有下划线
        TextView divi = (TextView)view.findViewById(R.id.divi);//具体和divia 展示一个

        title.setText(getGroup(groupPosition).getTitle());
        time.setText(getGroup(groupPosition).getTime());

        // A group without records gets grey time text and a grey icon, and a tap shows a toast
        // built from the title, e.g. 当前暂无 followed by 迟到 for the late group.
        if(groupList.get(groupPosition).getData().size()==0){//无打卡记录
            //时间-灰色
            time.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            //图标-灰：
            iconImg.setBackgroundResource(R.mipmap.gs_kqdk_btn_xiala_gray_dan);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext,"当前暂无"+groupList.get(groupPosition).getTitle(),Toast.LENGTH_SHORT).show();
                }
            });

        }else{//打卡记录
            // Among groups with records, the late, early-leave, missed-punch and absence titles
            // get red time text and all others dark grey.
            if("迟到".equals(getGroup(groupPosition).getTitle())||
                    "早退".equals(getGroup(groupPosition).getTitle()) ||
                    "缺卡".equals(getGroup(groupPosition).getTitle()) ||
                    "旷工".equals(getGroup(groupPosition).getTitle())) {
                time.setTextColor(mContext.getResources().getColor(R.color.dd452b));
            }else{
                time.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            //图标
            iconImg.setBackgroundResource(R.mipmap.gs_kqdk_btn_xiala_red);
        }

        // This block runs last and, for groups with records, sets the icon, so it replaces the
        // icon chosen above.
        if(isExpanded){
            // The expanded state takes the top_conner background and shows divia; the collapsed
            // state takes btnwhite and shows divi.
            ll_title.setBackgroundResource(R.drawable.top_conner);
            divi.setVisibility(View.GONE);divia.setVisibility(View.VISIBLE);
            if(groupList.get(groupPosition).getData().size()!=0)
                iconImg.setBackgroundResource(R.mipmap.gs_kqdk_btn_shouqi_red);
        }else{
            ll_title.setBackgroundResource(R.drawable.btnwhite);
            divi.setVisibility(View.VISIBLE);divia.setVisibility(View.GONE);
            if(groupList.get(groupPosition).getData().size()!=0)
                iconImg.setBackgroundResource(R.mipmap.gs_kqdk_btn_xiala_red);
        }

        return view;
    }
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Inflated fresh per call, so a visibility that a branch leaves unset falls back to the
        // layout default, as with time in the late and early-leave branch.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_content,null);
        TextView segmentLine = (TextView)view.findViewById(R.id.sasd);//分段线
        TextView date = (TextView)view.findViewById(R.id.date);//时刻-日期
        TextView week = (TextView)view.findViewById(R.id.week);//时刻-星期
        TextView time = (TextView)view.findViewById(R.id.time);//打卡时间
        TextView tips = (TextView)view.findViewById(R.id.tips);//备注信息
        LinearLayout correntLayout = (LinearLayout)view.findViewById(R.id.bottom_corrner);//底部圆角
        ImageView more = (ImageView)view.findViewById(R.id.more);//更多操作图标
        LinearLayout thing = (LinearLayout)view.findViewById(R.id.deal);//2条操作按钮父布局

        final StatisticEntity.RESULTBean.DataBeanX.DataBean child = getChild(groupPosition,childPosition);

        date.setText(child.getDate());
        week.setText("("+child.getWeek()+")");
        // Tips start hidden; only the late, early-leave and shift branches show them with the
        // record's remark.
        tips.setVisibility(View.GONE);

        final String title = groupList.get(groupPosition).getTitle();

        // For missed punch, late, early leave and absence, approval "0" shows the action row and
        // hides the more icon, and any other approval value does the reverse; the other titles
        // never show the action row.
        if ("缺卡".equals(title)) {
            time.setVisibility(View.VISIBLE);
            time.setText(child.getTime());

            //底部操作按钮
            if("0".equals(child.getApproval())){//待处理
                thing.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
            }else{
                thing.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }

        }else if("早退".equals(title) || "迟到".equals(title) ){
            time.setText(child.getTime());
            tips.setVisibility(View.VISIBLE);
            tips.setText(child.getRemark());

            //底部操作按钮
            if("0".equals(child.getApproval())){//待处理
                thing.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
            }else{
                thing.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }

        }else if("旷工".equals(title) ){
            time.setVisibility(View.VISIBLE);
            time.setText(child.getTime());
            //底部操作按钮
            if("0".equals(child.getApproval())){//待处理
                thing.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
            }else{
                thing.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }

        }else if("出勤天数".equals(title)){
            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);

        }else if("出勤班次".equals(title)){
            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
            tips.setText(child.getRemark());
        }else if("休息天数".equals(title)){
            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
        }else if("外勤".equals(title)){
            time.setVisibility(View.VISIBLE);
            time.setText(child.getTime());

            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);

        }else if("请假".equals(title)){
            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);

        }else if("出差".equals(title)){
            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
        }

        // Runs after the title branches, so it overrides whatever they chose for the action row
        // and the icon.
        if(ifOther){
            //底部操作按钮
            thing.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
        }

        // The segment line appears only above a group's first record and the rounded bottom only
        // under its last; a group with one record shows both.
        if(childPosition==0)
            segmentLine.setVisibility(View.VISIBLE);
        else
            segmentLine.setVisibility(View.GONE);
        if(isLastChild){
            correntLayout.setVisibility(View.VISIBLE);
        }
        else
            correntLayout.setVisibility(View.GONE);


        // Set even when the row is hidden; a tap joins the record's date and time with one space,
        // e.g. "D" and "T" give "D T", and passes that with the group title and sign data to
        // showDia.
        thing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dates = child.getDate()+" "+child.getTime();
                showDia(title,dates,child.getSignId(),child.getSignType());
            }
        });
        return view;
    }

    //type 分组标题
    //workTime 具体时间
    //signId 签到id
    //signType 签到类型

    public void showDia(String type,String workTime,String signId,String signType) {
        // show() comes before the window is set up because an AlertDialog builds its own content
        // when first shown; setContentView afterwards replaces that content with
        // dialog_clock_deal.
        final AlertDialog mShareDia;
        mShareDia = new AlertDialog.Builder(mContext,R.style.DialogStyleBottom).create();
        mShareDia.show();
        // Neither the back key nor an outside tap closes it; only a button does, since every
        // listener dismisses it.
        mShareDia.setCancelable(false);
        Window window = mShareDia.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Makes the whole dialog window slightly translucent.
        params.alpha = 0.9f;
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_clock_deal);

        LinearLayout close = (LinearLayout)window.findViewById(R.id.close);//取消
        CheckBox card = (CheckBox) window.findViewById(R.id.add_card);//补卡
        CheckBox travel = (CheckBox) window.findViewById(R.id.travel);//出差申请
        CheckBox in = (CheckBox) window.findViewById(R.id.outside);//外出申请
        // The outside and overtime boxes are hidden; overtime also gets no listener, and the
        // hidden outside box still gets code "3".
        in.setVisibility(View.GONE);
        CheckBox per = (CheckBox) window.findViewById(R.id.leave);//请假申请
        CheckBox over = (CheckBox) window.findViewById(R.id.overtime);//加班申请
        over.setVisibility(View.GONE);

        // Only early leave hides the replace-card option; every other title, including late and
        // absence, offers it.
        if("早退".equals(type)){
            card.setVisibility(View.GONE);
        }else{
            card.setVisibility(View.VISIBLE);
        }

        // Codes: "0" close, "1" replace card, "2" business trip, "3" outside, "4" leave; every
        // listener carries the time and sign data, but only "1" uses them.
        close.setOnClickListener(new click("0",mShareDia,workTime,signId,signType));
        card.setOnClickListener(new click("1",mShareDia,workTime,signId,signType));
        travel.setOnClickListener(new click("2",mShareDia,workTime,signId,signType));
        in.setOnClickListener(new click("3",mShareDia,workTime,signId,signType));
        per.setOnClickListener(new click("4",mShareDia,workTime,signId,signType));

    }

    /**
     * Holds one button's action code together with the dialog and the record's sign data, so
     * onClick needs no state from the adapter.
     */
    class click implements View.OnClickListener{

        String type;
        AlertDialog alertDialog;
        String workTime;
        String signId;
        String signType;
        public click(String type,AlertDialog alertDialog,String workTime,String signId,String signType){
            this.type = type;
            this.alertDialog= alertDialog;
            this.workTime = workTime;
            this.signId = signId;
            this.signType = signType;
        }

        @Override
        public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Code "0" opens nothing and goes straight to the dismiss below.
                if("0".equals(type)){
                }else if("1".equals(type)){
                    // Only the replace-card page gets the record: workTime, signId and signType
                    // are joined onto the URL by string concatenation.
                    bundle.putString("url", WebUrl.applyReplaceCard+"?workTime="+workTime+"&signId="+signId+"&signType="+signType);
                    // Each branch also passes tag "main" to WebViewActivity.
                    bundle.putString("tag","main");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if("2".equals(type)){
                    bundle.putString("url", WebUrl.applyEvection);
                    bundle.putString("tag","main");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if("3".equals(type)){
                    bundle.putString("url", WebUrl.applyWalkOut);
                    bundle.putString("tag","main");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if("4".equals(type)){
                    bundle.putString("url", WebUrl.applyLeave);
                    bundle.putString("tag","main");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            // Runs for every code, so any button closes the dialog after starting its page.
            alertDialog.dismiss();
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Both combined-id methods return 0 for every input.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Reports false even when groupList is empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every child reports itself selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
