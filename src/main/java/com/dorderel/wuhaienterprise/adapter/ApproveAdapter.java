/*
 * Binds approval requests to rows of the item_my_approve layout for a list driven by
 * BaseQuickAdapter. convert first maps the pair wei and status to a tag background, an optional
 * status icon and a "--已审核" suffix. It then branches on the request type (1 to 7) to fill the tag
 * text, the title and up to three detail lines. The suffix from the first step is appended to the
 * tag text in the second, so the order of the two blocks matters.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ApproveEnity;

/**
 * 我的审批
 */

public class ApproveAdapter extends BaseQuickAdapter<ApproveEnity.RESULTBean.ListBean> {

    /**
     * Passed on to BaseQuickAdapter's constructor and stored; convert does not read it.
     */
    Context context;

    public ApproveAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_my_approve;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveEnity.RESULTBean.ListBean item) {
        TextView tag=helper.getView(R.id.tag);
        TextView title=helper.getView(R.id.title);
        TextView type=helper.getView(R.id.type);
        TextView start_time=helper.getView(R.id.start_time);
        TextView end_time=helper.getView(R.id.end_time);
        ImageView status=helper.getView(R.id.status);
        // Stays empty unless the wei/status branch marks the item as reviewed, so a pending item
        // shows the bare type name on its tag.
        String suffix="";
        int typeInt=item.getType();
        int wei=item.getWei();
        // With wei 0 every listed status counts as reviewed: status 1 or 3 gets the shenpitongguo
        // icon, and status 0 or 2 the shenpjujue icon, all on a gray tag.
        if (wei==0){
            if (3==item.getStatus()||1==item.getStatus()){
                suffix="--已审核";
                tag.setBackgroundResource(R.drawable.btnapply_gray);
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.mipmap.gs_kqdk_sign_shenpitongguo);
            }else if (2==item.getStatus()){
                suffix="--已审核";
                tag.setBackgroundResource(R.drawable.btnapply_gray);
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.mipmap.gs_kqdk_sign_shenpjujue);
            }else if (item.getStatus()==0){
                suffix="--已审核";
                tag.setBackgroundResource(R.drawable.btnapply_gray);
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.mipmap.gs_kqdk_sign_shenpjujue);
            }

        }else if (1==item.getWei()){
            if (3==item.getStatus()||item.getStatus()==0){
                tag.setBackgroundResource(R.drawable.btnapply_red);
                status.setVisibility(View.GONE);
            }else if (1==item.getStatus()){
                suffix="--已审核";
                tag.setBackgroundResource(R.drawable.btnapply_gray);
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.mipmap.gs_kqdk_sign_shenpitongguo);
            }else if (2==item.getStatus()){
                suffix="--已审核";
                tag.setBackgroundResource(R.drawable.btnapply_gray);
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.mipmap.gs_kqdk_sign_shenpjujue);
            }

        }
        helper.setText(R.id.apply_time,item.getApplyTime());
        // Example: type 3, wei 1, status 2 gives the tag "出差--已审核" on gray with the shenpjujue
        // icon, one detail line "出差天数：" plus getCcTime(), and both time lines hidden.
        if (1==typeInt){
            tag.setText("请假"+suffix);
            title.setText(item.getUserName()+"提交的请假");
            type.setVisibility(View.VISIBLE);
            type.setText("请假类型："+item.getQjType());
            start_time.setVisibility(View.VISIBLE);
            start_time.setText("开始时间："+item.getStartTime());
            end_time.setVisibility(View.VISIBLE);
            end_time.setText("结束时间："+item.getEndTime());
        }else if (2==typeInt){
            tag.setText("补卡"+suffix);
            title.setText(item.getUserName()+"提交的补卡");
            type.setVisibility(View.VISIBLE);
            type.setText("补卡时间："+item.getBkTime());
            start_time.setVisibility(View.GONE);
            end_time.setVisibility(View.GONE);
        }else if (3==typeInt){
            tag.setText("出差"+suffix);
            title.setText(item.getUserName()+"提交的出差");
            type.setVisibility(View.VISIBLE);
            type.setText("出差天数："+item.getCcTime());
            start_time.setVisibility(View.GONE);
            end_time.setVisibility(View.GONE);
        }else if (4==typeInt){
            tag.setText("外出"+suffix);
            title.setText(item.getUserName()+"提交的外出");
            type.setVisibility(View.VISIBLE);
            // Type 4 shifts the times up one line: the type line shows the start time, the
            // start_time line shows the end time, and end_time stays hidden.
            type.setText("开始时间："+item.getStartTime());
            start_time.setVisibility(View.VISIBLE);
            start_time.setText("结束时间："+item.getEndTime());
            end_time.setVisibility(View.GONE);
        }else if (5==typeInt){
            tag.setText("换班"+suffix);
            title.setText(item.getUserName()+"提交的换班");
            type.setVisibility(View.VISIBLE);
            // For this type getQjType() supplies the name shown after the "替  班  人：" label rather
            // than a leave type; type 6 does the same.
            type.setText("替  班  人："+item.getQjType());
            start_time.setVisibility(View.VISIBLE);
            start_time.setText("换班时间："+item.getStartTime());
            // Only an exactly empty end time hides the return line; any other value, including
            // whitespace, is shown.
            if ("".equals(item.getEndTime())){
                end_time.setVisibility(View.GONE);
            }else {
                end_time.setVisibility(View.VISIBLE);
                end_time.setText("还班时间："+item.getEndTime());
            }
        }else if (6==typeInt){
            tag.setText("替班"+suffix);
            title.setText(item.getUserName()+"提交的替班");
            type.setVisibility(View.VISIBLE);
            type.setText("替  班  人："+item.getQjType());
            start_time.setVisibility(View.VISIBLE);
            start_time.setText("替班时间："+item.getStartTime());
            end_time.setVisibility(View.GONE);
        }else if (7==typeInt){//销假
            tag.setText("销假"+suffix);
            title.setText(item.getUserName()+"提交的销假");
            type.setVisibility(View.VISIBLE);
            type.setText("请假类型："+item.getQjType());
            start_time.setVisibility(View.VISIBLE);
            start_time.setText("开始时间："+item.getStartTime());
            end_time.setVisibility(View.VISIBLE);
            end_time.setText("结束时间："+item.getEndTime());
        }
    }
}
