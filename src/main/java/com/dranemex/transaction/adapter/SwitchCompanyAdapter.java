/*
 * Binds each company record to a row in the company-switching list, showing its name (empty when
 * null) and a fixed avatar.
 */
package com.dranemex.transaction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.utils.UserUtils;

/**
 * 切换企业界面，企业证书List Adapter
 **/
public class SwitchCompanyAdapter extends BaseQuickAdapter<GetComListBean.DataBean, BaseViewHolder> {
    public SwitchCompanyAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetComListBean.DataBean item) {

        helper.setText(R.id.tv_company_name, item.getCompany_name() != null ? item.getCompany_name() : "");

        helper.setImageResource(R.id.image_company_avatar, R.mipmap.icon_cert_company_avatar);

        // The tag shows only when the row's code is non-null and equals the selected code, so a
        // null code never marks a row.
        helper.setVisible(R.id.image_selected_tag, item.getCompany_code() != null && item.getCompany_code().equals(UserUtils.getSelectedCompanyCode()));
    }
}
