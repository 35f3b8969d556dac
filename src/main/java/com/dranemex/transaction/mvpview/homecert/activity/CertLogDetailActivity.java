/*
 * Shows the details of one certificate log entry whose id arrives in the "log_id" intent extra.
 * initData requests the entry through the presenter, and onData maps the numeric codes in the
 * response to Chinese labels for certificate kind, purpose and result. The back bar closes the
 * screen. onDeleteData closes the screen on success and otherwise shows the server message.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.beans.responsebeans.CertLogDetailsBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertLogDetailPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertLogDetailView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class CertLogDetailActivity extends BaseActivity<CertLogDetailPresenter> implements CertLogDetailView {
    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.tv_use_person)
    TextView tvUsePerson;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_CA)
    TextView tvCA;
    @BindView(R.id.tv_purpos)
    TextView tvPurpos;
    @BindView(R.id.linear_use_content)
    LinearLayout linearUseContent;
    @BindView(R.id.tv_use_content)
    TextView tvUseContent;
    @BindView(R.id.linear_digest)
    LinearLayout linearDigest;
    @BindView(R.id.tv_digest)
    TextView tvDigest;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.linear_MAC)
    LinearLayout linearMAC;
    @BindView(R.id.tv_phone_MAC)
    TextView tvPhoneMAC;
    @BindView(R.id.tv_button)
    TextView tvButton;

    //日志ID
    private String log_id;


    @Override
    protected CertLogDetailPresenter createPresenter() {
        return new CertLogDetailPresenter();
    }

    @Override
    protected void initData() {

        log_id = getIntent().getStringExtra("log_id");

        title.setText("日志详情");

        // Without the extra no request is made and the views keep their layout text.
        if (log_id != null) {
            requestModel(log_id);
        }
    }

    private void requestModel(String log_id) {
        // A fresh map is built on each call, so no parameters carry over between requests.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtils.getUserId());
        params.put("id", log_id);
        params.put("api_token", UserUtils.getApiToken());
        // When offline nothing is sent and no message is shown.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backCertLogDetails(params);
        }
    }

    /**
     * Bound by the binding class to both rela_back and tv_button; only rela_back has a case here.
     */
    @OnClick({R.id.rela_back, R.id.tv_button})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rela_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_log_detail;
    }


    @Override
    public void onData(CertLogDetailsBeans detailsBean) {
        if (detailsBean.getCode() == Constant.SUCCESS) {
            tvUsePerson.setText(detailsBean.getData().getCert_title());
            tvUseTime.setText(DateTimeUtils.getTimeYMDHM(detailsBean.getData().getCreate_time()));
            // cert_type 0 is a personal certificate, 1 an organization certificate and 2 a
            // legal-person certificate, as the labels show; any other value leaves tvCA unchanged.
            if (detailsBean.getData().getCert_type() == 0) {//证件类型：0：人员证，1：机构证  2：法人
                tvCA.setText(detailsBean.getData().getCert_title() + "（个人证书）");
            } else if (detailsBean.getData().getCert_type() == 1) {
                tvCA.setText(detailsBean.getData().getCert_title() + "（机构证书）");
            } else if (detailsBean.getData().getCert_type() == 2) {
                tvCA.setText(detailsBean.getData().getCert_title() + "（法人证书）");
            }
            // type codes 0 through 7 map to login, file encryption, file decryption, certificate
            // password change, authorization, authorization cancel, authorization change and
            // certificate authorization delete; other values leave tvPurpos unchanged.
            if (detailsBean.getData().getType() == 0) {
                tvPurpos.setText("登录");
            } else if (detailsBean.getData().getType() == 1) {
                tvPurpos.setText("文件加密");
            } else if (detailsBean.getData().getType() == 2) {
                tvPurpos.setText("文件解密");
            } else if (detailsBean.getData().getType() == 3) {
                tvPurpos.setText("修改证书密码");
            } else if (detailsBean.getData().getType() == 4) {
                tvPurpos.setText("授权");
            } else if (detailsBean.getData().getType() == 5) {
                tvPurpos.setText("取消授权");
            } else if (detailsBean.getData().getType() == 6) {
                tvPurpos.setText("修改授权");
            } else if (detailsBean.getData().getType() == 7) {
                tvPurpos.setText("删除证书授权");
            }
            tvUseContent.setText(detailsBean.getData().getContent());
            // result 0 is shown as failure and 1 as success; other values leave tvResult
            // unchanged.
            if (detailsBean.getData().getResult() == 0) {
                tvResult.setText("失败");
            } else if (detailsBean.getData().getResult() == 1) {
                tvResult.setText("成功");
            }
        } else {
            // On a failure code only the server message is shown and every view keeps its earlier
            // text.
            ToastUtils.getInstance().showToast(detailsBean.getMsg());
        }
    }

    @Override
    public void onDeleteData(CertLogChildListBeans certLogChildListBean) {
        // On success the screen closes; on any other code the server message is shown and the
        // screen stays open.
        if (certLogChildListBean.getCode() == Constant.SUCCESS) {
            finish();
        } else {
            ToastUtils.getInstance().showToast(certLogChildListBean.getMsg());
        }
    }
}
