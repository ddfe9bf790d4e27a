/*
 * Lists search results by name only. Tapping a row opens PhoneDetailActivity with that entry's
 * memberId as the "memberId" extra, and taps flagged by isFastClick are ignored.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.PhoneQueryPersonEnity;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneDetailActivity;

public class PhoneSearchAdapter extends BaseQuickAdapter<PhoneQueryPersonEnity.RESULTBean.RowsBean> {
    Context context;

    public PhoneSearchAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_phone_search;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneQueryPersonEnity.RESULTBean.RowsBean item) {
        helper.setText(R.id.name,item.getName());
        // Copied into a final local so the listener made on this bind carries this row's id. The
        // listener is replaced on every bind, so a reused row opens the entry it now shows.
        final String memberId=item.getMemberId();
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidApplication.isFastClick()) {
                    return;
                }
                Intent intent=new Intent(context, PhoneDetailActivity.class);
                intent.putExtra("memberId",memberId);

                context.startActivity(intent);
            }
        });
    }
}
