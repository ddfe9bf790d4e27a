/*
 * Binds each phone directory entry: name, post, up to two office and two mobile numbers, room and
 * e-mail. Each block is hidden when its value is empty. An entry with no office number, room or
 * mobile shows as a sub-unit heading in child_unit instead of a person card. Tapping the card
 * toggles a call/collect panel whose open state is kept in the card view's tag. Either action
 * closes the panel and forwards to the host PhoneQueryActivity, which receives all numbers joined
 * into one slash-separated string for dialling.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.PhoneQueryPersonEnity;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneQueryActivity;

public class PhoneQueryAdapter extends BaseQuickAdapter<PhoneQueryPersonEnity.RESULTBean.RowsBean> {
    Context context;
    String from;//判断从哪跳转过来

    public PhoneQueryAdapter(Context context,String from) {
        super(context);
        this.context=context;
        this.from=from;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_phonequery_person;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PhoneQueryPersonEnity.RESULTBean.RowsBean item) {
        holder.setText(R.id.name, item.getName());
        String number1 = item.getTelephone();//室内电话
        String number2 = item.getEmpMobile();//手机号
        if (TextUtils.isEmpty(item.getPosition())){
            holder.setVisible(R.id.ll_post,false);
        }else {
            holder.setVisible(R.id.ll_post,true);
            holder.setText(R.id.post, item.getPosition());
        }
        if (TextUtils.isEmpty(number1) && TextUtils.isEmpty(item.getRoomNumber()) && TextUtils.isEmpty(item.getEmpMobile())) {
            holder.setVisible(R.id.child_unit,true);
            holder.setVisible(R.id.person,false);
            holder.setText(R.id.child_unit, item.getName());
        }else {
            holder.setVisible(R.id.child_unit,false);
            holder.setVisible(R.id.person,true);
        }
        final String str="";
        String phonestr1="";//点击通话拨打的电话号码
        // An office value may hold two numbers separated by "/". Splitting with limit -1 keeps
        // empty parts, so "12/" gives "12" and an empty second number. Only the first two parts
        // are shown or added to the call string.
        if (TextUtils.isEmpty(number1)){
            holder.setVisible(R.id.ll_number_one,false);
            holder.setVisible(R.id.ll_number_two,false);
        }else {
            holder.setVisible(R.id.ll_number_one,true);
            if (number1.contains("/")){
                final String[] nums=number1.split("/", -1);
                holder.setVisible(R.id.ll_number_two,true);
                holder.setText(R.id.number_one, nums[0]);
                holder.setText(R.id.number_two, nums[1]);
                String phonembernum=nums[0]+"/"+nums[1];
                phonestr1=str+phonembernum;

            }else {
                holder.setText(R.id.number_one, number1);
                holder.setVisible(R.id.ll_number_two,false);
                phonestr1=str+number1;
            }
        }
        // Mobile numbers go after the office numbers in the call string, with a "/" added only if
        // the string already has content. For example, office "1/2" and mobile "3" give "1/2/3",
        // while a mobile alone gives just that number.
        if (TextUtils.isEmpty(number2)){
            holder.setVisible(R.id.ll_number_three,false);
            holder.setVisible(R.id.ll_number_four,false);
        }else {
            holder.setVisible(R.id.ll_number_three,true);
            if (number2.contains("/")){
                final String[] nums=number2.split("/", -1);

                holder.setVisible(R.id.ll_number_four,true);
                holder.setText(R.id.number_three, nums[0]);
                holder.setText(R.id.number_four, nums[1]);
                if ("".equals(phonestr1)){
                    phonestr1=phonestr1+nums[0]+"/"+nums[1];
                }else {
                    phonestr1=phonestr1+"/"+nums[0]+"/"+nums[1];
                }
            }else {
                holder.setText(R.id.number_three, number2);
                holder.setVisible(R.id.ll_number_four,false);
                if ("".equals(phonestr1)){
                    phonestr1=phonestr1+number2;
                }else {
                    phonestr1=phonestr1+"/"+number2;
                }
            }
        }
        // This final copy lets the call listener capture the string built above.
        final String phonestr=phonestr1;
        if (TextUtils.isEmpty(item.getRoomNumber())){
            holder.setVisible(R.id.ll_room_number,false);
        }else {
            holder.setVisible(R.id.ll_room_number,true);
            holder.setText(R.id.room_number, item.getRoomNumber());
        }
        if (TextUtils.isEmpty(item.getMailbox())){
            holder.setVisible(R.id.ll_email,false);
        }else {
            holder.setVisible(R.id.ll_email,true);
            holder.setText(R.id.email, item.getMailbox());
        }

        final RelativeLayout one=(RelativeLayout)holder.getView(R.id.one);//点击弹出收藏通话布局
        final ImageView  call=(ImageView)holder.getView(R.id.call);//通话
        final ImageView collect=(ImageView)holder.getView(R.id.collect);//收藏
        // An isCollect of "1" selects the dhcx_btn_shoucang_no image, and any other value selects
        // the _yes image.
        if ("1".equals(item.getIsCollect())){
            collect.setImageResource(R.mipmap.dhcx_btn_shoucang_no);//收藏
        }else {
            collect.setImageResource(R.mipmap.dhcx_btn_shoucang_yes);//收藏
        }
        // The panel starts closed, with tag "0", on every bind. This keeps a recycled row from
        // showing a panel that was opened for another item.
        call.setVisibility(View.GONE);
        collect.setVisibility(View.GONE);
        one.setTag("0");

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag "0" means closed and "1" means open. Each tap flips the tag and both icons
                // together.
                if ("0".equals(one.getTag())){
                    call.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.VISIBLE);
                    one.setTag("1");

                }else if ("1".equals(one.getTag())){
                    call.setVisibility(View.GONE);
                    collect.setVisibility(View.GONE);
                    one.setTag("0");

                }
            }
        });

        // The context must be the PhoneQueryActivity, because both action listeners cast it to
        // that type.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel closes before the fast-click check, so even a dropped tap still closes
                // it.
                call.setVisibility(View.GONE);
                collect.setVisibility(View.GONE);
                one.setTag("0");
                if (AndroidApplication.isFastClick()) {
                    return;
                }
               ((PhoneQueryActivity) context).callPhone(phonestr);

            }
        });
        // Passes the holder's current position along with the item so the activity can refresh
        // that row. Unlike call, collect has no fast-click check.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.setVisibility(View.GONE);
                collect.setVisibility(View.GONE);
                one.setTag("0");
                ((PhoneQueryActivity) context).collect(holder.getPosition(), item);


            }
        });

    }
}
