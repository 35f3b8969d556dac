/*
 * Binds home-screen message entries into rows, setting an image from the item's resource id plus a
 * title line and a detail line from the item's title and subtitle.
 */
package com.dranemex.transaction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.HomeItemBotBean;

public class HomeMsgAdapter extends BaseQuickAdapter<HomeItemBotBean, BaseViewHolder> {

    public HomeMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBotBean item) {
        // Null title or subtitle values are passed to setText unchanged; there is no substitution
        // here.
        helper.setImageResource(R.id.item_msg_image, item.getResource())
                .setText(R.id.item_msg_title, item.getTitle())
                .setText(R.id.item_msg_detail, item.getSubTitle());
    }
}
