/*
 * Binds order records into rows for certificates not yet installed. Only the company name comes
 * from the item; the install status and validity lines show fixed text on every row.
 */
package com.dranemex.transaction.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;

public class MyCertUninstalledAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    public MyCertUninstalledAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {

        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvCertValidity = helper.getView(R.id.tv_cert_validity);
        TextView tvCertDate = helper.getView(R.id.tv_cert_date);
        TextView tvCertInfo = helper.getView(R.id.tv_cert_info);

        // A null user name becomes an empty string, so a recycled row does not keep the previous
        // name.
        tvCompanyName.setText(item.getUser_name() != null ? (item.getUser_name()) : "");
        // These two labels are the same for every row and do not read any field of the item.
        // tvCertDate is fetched but never set here, so it keeps its layout or recycled text.
        tvCertInfo.setText("未安装");
        tvCertValidity.setText("有效");

    }

}
