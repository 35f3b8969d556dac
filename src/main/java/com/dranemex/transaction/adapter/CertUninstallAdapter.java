/*
 * Binds order records into rows showing the user name, the installer name (with placeholder text
 * when none is set) and the installer phone, using the chained setters of BaseViewHolder.
 */
package com.dranemex.transaction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;

public class CertUninstallAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public CertUninstallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
       // A null user name or phone shows as empty, but a null installer name shows the fixed
       // placeholder text instead.
       helper.setText(R.id.tv_company_name,item.getUser_name() != null ? item.getUser_name() : "")
                .setText(R.id.tv_user_name, item.getInstall_name() != null ? item.getInstall_name() : "未指定用户")
                .setText(R.id.tv_user_num, item.getInstall_phone() != null ? item.getInstall_phone() : "");
    }
}
