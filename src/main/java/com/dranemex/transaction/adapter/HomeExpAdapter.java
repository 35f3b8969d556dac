/*
 * Binds home-screen entries into rows by setting each row's image from the item's resource id and
 * its title from the item's title.
 */
package com.dranemex.transaction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.HomeItemBotBean;

public class HomeExpAdapter extends BaseQuickAdapter<HomeItemBotBean, BaseViewHolder> {
    public HomeExpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBotBean item) {
        // getResource must be a valid drawable id, since it goes straight to setImageResource.
        helper.setImageResource(R.id.item_exp_image, item.getResource())
                .setText(R.id.item_exp_title, item.getTitle());
    }
}
