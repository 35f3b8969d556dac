/*
 * Each time the fragment resumes with a user id present, it asks the presenter for the certificate
 * and log counts and for the newest message. The presenter's answers come back through onData and
 * onMessageData, which fill the counters and the message row. The newest message is kept in
 * dataBean so a tap on the message row can open its details. Other taps open fixed screens, or for
 * the scan button, hand a permission request to the presenter. onGetComListBack stores the first
 * company in a returned list as the selected one.
 */
package com.dranemex.transaction.mvpview.homecert.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.beans.responsebeans.LogAndCertNumBeans;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;
import com.dranemex.transaction.mvpview.homecert.activity.CertHomeActivity;
import com.dranemex.transaction.mvpview.homecert.activity.CertLogsctivity;
import com.dranemex.transaction.mvpview.homecert.activity.MessageActivity;
import com.dranemex.transaction.mvpview.homecert.activity.MessageDetailsActivity;
import com.dranemex.transaction.mvpview.homecert.activity.MyCertActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertFragmentPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertFragmentView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class CertHomeFragment extends BaseFragment<CertFragmentPresenter> implements CertFragmentView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.lin_license_manage)
    LinearLayout linLicenseManage;
    @BindView(R.id.tv_my_cert_number)
    TextView tvMyCertNumber;
    @BindView(R.id.linear_my_cert)
    LinearLayout linearMyCert;
    @BindView(R.id.tv_cert_log_number)
    TextView tvCertLogNumber;
    @BindView(R.id.linear_cert_log)
    LinearLayout linearCertLog;
    @BindView(R.id.lin_lock_message)
    LinearLayout linLockMessage;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.tv_message_duration)
    TextView tvMessageDuration;
    @BindView(R.id.linear_message_detail)
    LinearLayout linearMessageDetail;
    @BindView(R.id.imgv_message_type)
    ImageView imgv_message_type;
    @BindView(R.id.imgv_message_deal)
    ImageView imgv_message_deal;
    /**
     * Holds the newest message from the last non-empty successful reply. It is null until one
     * arrives and is not cleared when a later reply is empty.
     */
    private MessagesBeans.DataBean dataBean;

    @Override
    protected void initData(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a user id no request is made, so the counters and message row keep what they
        // showed before.
        if(TextUtils.isEmpty(UserUtils.getUserId()))
            return;
        // Both requests run on every resume, so returning from a screen opened here refreshes the
        // counts and the message.
        requestLogsAndCertsNum();
        requestMessage();
    }

    private void requestLogsAndCertsNum(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserUtils.getUserId());
        map.put("api_token", UserUtils.getApiToken());
        map.put("factory_type", Constant.factory_type);
        map.put("project_type", Constant.PROJECT_TYPE);

        // When offline nothing is sent and no message is shown.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backData(map);
        }
    }

    private void requestMessage(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserUtils.getUserId());
        map.put("api_token", UserUtils.getApiToken());
        // Page 1 with page size 1 asks for just the newest message, the only entry onMessageData
        // reads.
        map.put("page", "1");
        map.put("page_size", "1");
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backMessage(map);
        }
    }

    @Override
    public void onData(LogAndCertNumBeans logAndCertNumBeans) {
        if (logAndCertNumBeans.getCode() == Constant.SUCCESS) {
            // Appending "" hands setText a String. If the counts are ints, a bare int would be
            // taken as a string resource id.
            tvMyCertNumber.setText(logAndCertNumBeans.getData().getCertnum() + "");
            tvCertLogNumber.setText(logAndCertNumBeans.getData().getLognum() + "");
        } else {
            ToastUtils.getInstance().showToast(logAndCertNumBeans.getMsg());
        }
    }

    @Override
    public void onMessageData(MessagesBeans data) {
        if (data.getCode() != Constant.SUCCESS) {
            ToastUtils.getInstance().showToast(data.getMsg());
        } else {
            // An empty list changes nothing, leaving the row and dataBean as they were.
            if(data.getData().size()>=1){
                dataBean = data.getData().get(0);
                // The type picks the icon: for example, 2010 falls in the third group and shows
                // message_authorize. A type in no group keeps whatever icon was set before.
                if (dataBean.getType() == 2000) {
                    imgv_message_type.setBackgroundResource(R.mipmap.message_login);
                } else if (dataBean.getType() == 2001 || dataBean.getType() == 2002 || dataBean.getType() == 2003 || dataBean.getType() == 2004) {
                    imgv_message_type.setBackgroundResource(R.mipmap.message_message);
                } else if (dataBean.getType() == 2005 || dataBean.getType() == 2006 || dataBean.getType() == 2007 || dataBean.getType() == 2010||dataBean.getType() == 2011) {
                    imgv_message_type.setBackgroundResource(R.mipmap.message_authorize);
                } else if (dataBean.getType() == 2008 || dataBean.getType() == 2009) {
                    imgv_message_type.setBackgroundResource(R.mipmap.message_download);
                }
                // Deal 0 shows the marker and deal 1 hides it; any other value leaves its
                // visibility unchanged.
                if (dataBean.getDeal() == 1) {
                    imgv_message_deal.setVisibility(View.GONE);
                } else if (dataBean.getDeal() == 0) {
                    imgv_message_deal.setVisibility(View.VISIBLE);
                }

                tvMessageContent.setText(dataBean.getTitle());
                tvMessageDuration.setText(DateTimeUtils.getTime(dataBean.getCreate_time()));
            }
        }

    }

    @Override
    public void onGetComListBack(GetComListBean bean) {

        // A failed reply, a null list or an empty list is ignored without any message.
        if (bean.getCode() != Constant.SUCCESS || bean.getData() == null || bean.getData().size() <= 0)
            return;

        // Only the first company is used, and only when its name is present; its code is stored
        // alongside without a check of its own.
        if (bean.getData().get(0) != null && bean.getData().get(0).getCompany_name() != null) {
            UserUtils.setSelectedCompanyCode(bean.getData().get(0).getCompany_code());
            UserUtils.setSelectedCompanyName(bean.getData().get(0).getCompany_name());
        }
    }

    @OnClick({R.id.button_scan, R.id.lin_license_manage, R.id.linear_my_cert, R.id.linear_cert_log, R.id.lin_lock_message, R.id.linear_message_detail})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_scan:
                // The presenter is given the host activity, since a runtime permission request
                // needs an Activity rather than a plain context.
                mPresenter.requestPermission(getActivity());
                break;
            case R.id.lin_license_manage:
                startActivity(new Intent(mContext, CertHomeActivity.class));
                break;
            case R.id.linear_my_cert:
                startActivity(new Intent(mContext, MyCertActivity.class));
                break;
            case R.id.linear_cert_log:
                startActivity(new Intent(mContext, CertLogsctivity.class));
                break;
            case R.id.lin_lock_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.linear_message_detail:
                // Before any message has loaded the tap is ignored; the id is passed as a String
                // under "msg_id".
                if (dataBean != null) {
                    intent = new Intent(mContext, MessageDetailsActivity.class);
                    intent.putExtra("msg_id", "" + dataBean.getId());
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cert_home;
    }

    @Override
    protected CertFragmentPresenter createPresenter() {
        return new CertFragmentPresenter();
    }
}
