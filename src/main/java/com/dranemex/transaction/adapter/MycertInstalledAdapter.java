/*
 * Binds each installed-certificate record to a list row by showing the certificate name and its
 * begin and end dates, then choosing a status label and a validity text. A record whose use status
 * is "0" is shown as disabled and invalid. Otherwise the row counts as installed and valid only
 * when the CFCA singleton finds a local certificate whose subject DN matches the record's title.
 */
package com.dranemex.transaction.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.DateTimeUtils;

/**
 * 我的证书界面，已安装的证书List Adapter
 **/
public class MycertInstalledAdapter extends BaseQuickAdapter<InstalledCertBean.DataBean, BaseViewHolder> {
    public MycertInstalledAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstalledCertBean.DataBean item) {

        TextView tv_company_name = helper.getView(R.id.tv_company_name);
        TextView tv_cert_validity = helper.getView(R.id.tv_cert_validity);
        TextView cert_date = helper.getView(R.id.tv_cert_date);
        TextView cert_info = helper.getView(R.id.tv_cert_info);

        tv_company_name.setText(item.getCert_name() != null ? item.getCert_name() : "");
        // Both dates go through getTimeYMD on their own and are joined with a hyphen, so the whole
        // range sits on one line.
        cert_date.setText(DateTimeUtils.getTimeYMD(item.getBegin_time()) + "-" + DateTimeUtils.getTimeYMD(item.getEnd_time()));

        //判断我的证书列表中的证书是否被禁用
        if ("0".equals(item.getUse_status())) {
            cert_info.setText("已禁用");
            tv_cert_validity.setText("无效");
        } else {
            //判断证书是否发生了改变或者已成功被安装
            if (CFCAUtil.getInstance().getCertBySubjectDn(item.getTitle()) != null) {
                cert_info.setText("已安装");
                tv_cert_validity.setText("有效");
            } else {
                // This branch runs when the subject DN lookup returns null, meaning the record has
                // no matching certificate on this device.
                cert_info.setText("已删除或已在其他设备安装");
                tv_cert_validity.setText("无效");
            }
        }
    }
}
