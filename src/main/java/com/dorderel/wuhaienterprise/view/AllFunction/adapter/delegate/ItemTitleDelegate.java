/*
 * Delegate for section headers in a multi-type list of MoreBaseEnity rows, binding each header's
 * function name into the item_title layout.
 */
package com.dorderel.wuhaienterprise.view.AllFunction.adapter.delegate;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemTitleDelegate implements ItemViewDelegate<MoreBaseEnity> {
    @Override
    public boolean isForViewType(MoreBaseEnity o, int position) {
        // Claims exactly the rows flagged as titles; other delegates in the same adapter must
        // claim the rest.
        return o.isTitle();
    }

    @Override
    public void convert(ViewHolder holder, MoreBaseEnity moreBaseEnity, int position) {
     // Headers reuse the function name field as their title text.
     holder.setText( R.id.tv_item_title, moreBaseEnity.getFunctionName());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_title;
    }
}
