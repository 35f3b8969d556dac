/*
 * Shows one certificate's details and drives its install or reinstall. initData reads the
 * "installed" flag and a serialized bean from the launching Intent. For an installed certificate
 * it asks the presenter for details, and onData fills the views; if the certificate is not found
 * locally by its subject DN, onData offers a 重新安装 button, while an uninstalled order offers 安装证书.
 * Installing first passes face comparison in OneFaceActivity, then a PIN dialog sends the download
 * request; reinstalling sends a P10 built from the stored password at once, and onDownloadData
 * then installs locally and reports back, ending in onDownloadCallBack's alert. The install flag,
 * the two beans and pin are the state these callbacks share.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cfca.mobile.constant.CFCAPublicConstant;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.DownLoadBeans;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CAPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CAView;
import com.dranemex.transaction.utils.AlertViewUtil;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.DeviceUtils;
import com.dranemex.transaction.utils.H5CertListUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.UtilEdt;
import com.dranemex.transaction.view.CertDownloadDialog;
import com.dranemex.transaction.view.alertview.AlertView;

import java.util.HashMap;
import java.util.Map;

/**
 * 证书详情界面类
 */

public class CAActivity extends BaseActivity<CAPresenter> implements CAView {

    /**
     * Back control; ButterKnife binds it and routes its click to onViewClick like the other
     * clickable views.
     */
    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    /**
     * 证书名称
     */
    @BindView(R.id.tv_cert_name)
    TextView tvCertName;
    /**
     * 证书类型
     */
    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    /**
     * 证书序列号
     */
    @BindView(R.id.tv_cert_serial_num)
    TextView tvCertSerialNum;
    /**
     * 证书有效期
     */
    @BindView(R.id.tv_cert_begin_time)
    TextView tvCertBeginTime;
    /**
     * End of the validity period, shown in the same format as tvCertBeginTime.
     */
    @BindView(R.id.tv_cert_end_time)
    TextView tvCertEndTime;
    /**
     * 认证单位
     */
    @BindView(R.id.tv_cert_awarding_agency)
    TextView tvCertAwardingAgency;
    /**
     * 证书下载时间
     */
    @BindView(R.id.tv_cert_download_time)
    TextView tvCertDownloadTime;
    /**
     * 证书状态
     */
    @BindView(R.id.tv_cert_states)
    TextView tvCertStates;
    /**
     * 证书下载详细布局以及显示内容布局
     */
    @BindView(R.id.cardview_download_detail)
    CardView cardviewDownloadDetail;
    /**
     * Row around the password text; initCardviewDownloadDetail sets whether it is clickable, while
     * the click handler itself is bound on tvCertPassward.
     */
    @BindView(R.id.linear_passward)
    LinearLayout linearPassward;
    /**
     * 证书密码显示区域
     */
    @BindView(R.id.tv_cert_passward)
    TextView tvCertPassward;
    /**
     * 跳转印章的控件
     */
    @BindView(R.id.rela_ele_seal_add)
    RelativeLayout relaEleSealAdd;
    @BindView(R.id.imgv_cert_ele_seal_add)
    ImageView imgvCertEleSealAdd;
    /**
     * 警示语布局
     */
    @BindView(R.id.linear_warm_prompt)
    LinearLayout linearWarm_Prompt;
    /**
     * 警示语控件
     */
    @BindView(R.id.tv_warm_prompt)
    TextView tvWarmPrompt;
    /**
     * button控件
     */
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    /**
     * Decides which bean and which secret every later step uses: the stored password when true,
     * the typed PIN when false. It is false when the Intent has no extra.
     */
    private boolean install = false;     //是否已安装标记
    /**
     * Order bean, set only on the not-installed path; doCertDownload and the false branches of
     * onDownloadData read it.
     */
    private OrderListBean.DataBean mDataBean;
    /**
     * Installed-certificate bean, set only when install is true; reLoad, the password click and
     * the true branches of onDownloadData read it.
     */
    private InstalledCertBean.DataBean installedBean;
    private String cert_id;
    /**
     * Details reply, stored only after a successful onData; until then it is null, which the seal
     * click and onDownloadData check.
     */
    private CertDetailsBeans certDetailsBeans;
    /**
     * Request code for the face comparison screen; onActivityResult only handles results carrying
     * it.
     */
    private int ONFACE_REQUEST_CODE = 1000;
    /**
     * PIN dialog; doCertDownload creates a new one on each call, and it is dismissed when a
     * download reply arrives or the activity is destroyed.
     */
    private CertDownloadDialog dialog;
    private AlertView alertView;
    /**
     * PIN typed in the dialog, kept so onDownloadData can install the downloaded certificate with
     * it.
     */
    private String pin = "";
    private String serialNum;//证书序列号
    /**
     * Time of the last accepted dialog submit, used for the 5-second throttle.
     */
    private long lastClickTime = 0L;

    /**
     * Identity passed to face comparison. The not-installed path fills only name and card;
     * userPhone is read only by reLoad on the installed path.
     */
    private String userName;
    private String userCard;
    private String userPhone;

    @Override
    protected CAPresenter createPresenter() {
        return new CAPresenter();
    }

    /**
     * The "bean" extra must match the flag: InstalledCertBean.DataBean when installed is true,
     * otherwise OrderListBean.DataBean, or the cast throws.
     */
    @Override
    protected void initData() {
        title.setText("证书详情");
        install = getIntent().getBooleanExtra("installed", false);
        if (install) {//已安装
            installedBean = ((InstalledCertBean.DataBean) getIntent().getSerializableExtra("bean"));
            cert_id = installedBean.getId() + "";
            //获取证书的姓名身份证手机号等
            userName = installedBean.getInstall_name();
            userCard = installedBean.getInstall_card();
            userPhone = installedBean.getInstall_phone();
            serialNum=installedBean.getSerial_num();//证书序列号
            // Offline, no details request is made, so nothing here fills the views or shows a
            // button.
            if (cert_id != null && AppNetworkMgr.isNetworkConnected(mContext)) {
                requestCertDetails(cert_id);
            }
        } else {//未安装
            mDataBean = (OrderListBean.DataBean) getIntent().getSerializableExtra("bean");
            cert_id = mDataBean.getId() + "";
            //人脸比对用订单的安装人姓名和身份证号
            userName = mDataBean.getInstall_name();
            userCard = mDataBean.getInstall_card();
            // The button text also serves as the action key that doSubmit switches on.
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText("安装证书");
        }
    }

    /**
     * Sends user_id, the certificate id and api_token; the reply arrives in onData.
     */
    private void requestCertDetails(String cert_id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserUtils.getUserId());
        map.put("id", cert_id);
        map.put("api_token", UserUtils.getApiToken());
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backCertDetails(map);
        }
    }

    /**
     * Shows the detail card and masks the password as eight asterisks. onData passes false, so the
     * row is not made clickable.
     */
    private void initCardviewDownloadDetail(CertDetailsBeans.DataBean data, boolean showPassward) {//cardviewDownloadDetail的布局显示
        cardviewDownloadDetail.setVisibility(View.VISIBLE);
        linearPassward.setClickable(showPassward);
        tvCertPassward.setText("********");
    }

    /**
     * Certificate type codes 0, 1 and 2 map to 个人, 机构 and 法人; any other code leaves the previous
     * text. A null serial or agency shows as empty, and a download time of 0 shows blank. Any
     * exception is printed and stops the remaining views from being filled.
     */
    private void initBaseview(CertDetailsBeans.DataBean data) {//初始化数据
        try {
            tvCertName.setText(data.getCertOrder().getInstall_name());
            if (data.getCert().getType() == 0) {
                tvCertType.setText("个人证书");
            } else if (data.getCert().getType() == 1) {
                tvCertType.setText("机构证书");
            } else if (data.getCert().getType() == 2) {
                tvCertType.setText("法人证书");
            }
            tvCertSerialNum.setText(data.getCert().getSerial_num() != null ? data.getCert().getSerial_num() : "");
            tvCertBeginTime.setText(DateTimeUtils.getTimeYMDHM(data.getCert().getBegin_time()));
            tvCertEndTime.setText(DateTimeUtils.getTimeYMDHM(data.getCert().getEnd_time()));
            tvCertAwardingAgency.setText(data.getCert().getAward_agency() != null ? data.getCert().getAward_agency() : "");
            if (data.getCert().getDown_time() == 0) {
                tvCertDownloadTime.setText("");
            } else {
                tvCertDownloadTime.setText(DateTimeUtils.getTimeYMDHM(data.getCert().getDown_time()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.rela_back, R.id.tv_cert_passward, R.id.rela_ele_seal_add, R.id.tv_button, R.id.tv_renewal})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back://返回
                finish();
                break;
            case R.id.rela_ele_seal_add://跳转印章页面
                // The seal page opens only after details have arrived, taking the owner name and
                // seal image URL from the order part.
                if (certDetailsBeans != null) {
                    Intent intent = new Intent(mContext, EleSealActivity.class);
                    intent.putExtra("name", certDetailsBeans.getData().getCertOrder().getUser_name());
                    intent.putExtra("url", certDetailsBeans.getData().getCertOrder().getSeal_image_url());
                    startActivity(intent);
                }
                break;
            case R.id.tv_button://button控件的点击事件
                doSubmit(tvButton.getText().toString());
                break;
            case R.id.tv_cert_passward://密码修改
                // The end time is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds. For example, an end of 1000 is earlier than any current time, so
                // the toast shows and nothing else happens.
                if (System.currentTimeMillis() > certDetailsBeans.getData().getCert().getEnd_time()) {//证书过期
                    ToastUtils.getInstance().showToast("证书已过期，操作无效");
                    break;
                }
                // Looks the certificate up in the local CFCA store by installedBean's title. If it
                // is found, the change-password screen gets the details bean and the container id
                // under "deviceId".
                if (CFCAUtil.getInstance().getCertBySubjectDn(installedBean.getTitle()) != null) {//证书存在
                    Intent intent = new Intent(mContext, ModifyCertpwdBypwdAcitivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", certDetailsBeans);
                    bundle.putSerializable("deviceId", installedBean.getContainer_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                } else {
                    ToastUtils.getInstance().showToast("证书未在当前设备安装，操作无效");
                    break;
                }
            default:
                break;
        }
    }

    /**
     * content is the current button text; any text other than these two does nothing.
     */
    private void doSubmit(String content) {
        if ("安装证书".equals(content)) {
            //先人脸比对，结果 1003 后在 onActivityResult 里输入 PIN 码下载
            Intent intent = new Intent(mContext, OneFaceActivity.class);
            intent.putExtra("userName", userName);
            intent.putExtra("userCard", userCard);
            startActivityForResult(intent, ONFACE_REQUEST_CODE);
        } else if ("重新安装".equals(content)) {
            reLoad();
        }
    }

    /**
     * Reinstall requests a new certificate for the same serial with a P10 made from the stored
     * password, SM2 with a dual certificate. install is true on this path, so onDownloadData
     * installs with that same password and installedBean's container id.
     */
    private void reLoad() {
        Map<String, String> map = new HashMap<>();
        map.put("factory_type", Constant.factory_type);
        map.put("phone_num", userPhone);
        map.put("api_token", UserUtils.getApiToken());
        map.put("serial_num", serialNum);
        map.put("P10", CFCAUtil.getInstance().createP10(installedBean.getPassword(), CFCAPublicConstant.CERT_TYPE.CERT_SM2, CFCAPublicConstant.CERT_SYS.DUAL_CERT));
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.reloadCert(map, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only face-comparison results are handled; any result code other than 1002 or 1003, such
        // as backing out, does nothing.
        if (requestCode == (ONFACE_REQUEST_CODE)) {
            switch (resultCode) {
                case 1002:    //人脸比对失败
                    ToastUtils.getInstance().showToast("认证失败");
                    break;
                case 1003://人脸比对成功
                    doCertDownload();
                    break;
            }
        }
    }

    /**
     * Reads mDataBean, so it belongs to the not-installed path; it shows the order number, then
     * opens the PIN dialog.
     */
    private void doCertDownload() {
            ToastUtils.getInstance().showToast("订单号： " + mDataBean.getOut_trade_no());

            dialog = new CertDownloadDialog(this, R.style.custom_dialog);
            dialog.setSubmitListener((edt_pin, edt_sub_pin) -> {
                // Taps within 5000 ms of the last accepted one are ignored: a tap 3 s later
                // returns, one 6 s later proceeds. The time is recorded before the checks below,
                // so a submit that fails them still starts a new window.
                if ((System.currentTimeMillis() - lastClickTime) < 5000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (cert_id != null && AppNetworkMgr.isNetworkConnected(mContext)) {
                    String dEviceid = DeviceUtils.getDEviceid(this);
                    // Without a device id nothing is sent and no message is shown.
                    if (TextUtils.isEmpty(dEviceid)) {
                        return;
                    }
                    // The presenter validates both PIN fields; only then is the PIN stored for the
                    // later install.
                    if (mPresenter.isTest(edt_pin, edt_sub_pin)) {
                        pin = UtilEdt.getEdtText(edt_pin);
                        // The P10 made from the typed PIN goes out as cert_req_buf; if creation
                        // returns null, the request stops with a toast.
                        String p10 = CFCAUtil.getInstance().createP10(pin, CFCAPublicConstant.CERT_TYPE.CERT_SM2, CFCAPublicConstant.CERT_SYS.DUAL_CERT);
                        if (p10 == null) {
                            ToastUtils.getInstance().showToast("创建P10错误");
                            return;
                        }
                        // The certificate request carries order data from mDataBean, the PIN, the
                        // device id and the platform id, with P10 and doubleP10 sent empty.
                        Map<String, String> map = new HashMap<>();
                        map.put("factory_type", Constant.factory_type);
                        map.put("phone_num", UserUtils.getPhoneNum());
                        map.put("api_token", UserUtils.getApiToken());
                        map.put("apply_time", mDataBean.getShenqing_time() + "");
                        map.put("out_trade_no", mDataBean.getOut_trade_no());
                        map.put("certDays", "365");
                        map.put("user_code", mDataBean.getUser_code());
                        map.put("pin", pin);
                        map.put("cert_req_buf", p10);
                        map.put("device_id", dEviceid);
                        map.put("P10", "");
                        map.put("doubleP10", "");
                        map.put("platform_id", Constant.PLATFORM_ID);
                        if (AppNetworkMgr.isNetworkConnected(mContext)) {
                            mPresenter.backDownloadDatas(map, mContext);
                        }
                    }
                }
            });
            dialog.show();
    }


    @Override
    public void onData(CertDetailsBeans certDetailsBeans) {
        // Only Constant.SUCCESS stores the bean and fills the views; any other code shows the
        // server message.
        if (certDetailsBeans.getCode() == Constant.SUCCESS) {
            this.certDetailsBeans = certDetailsBeans;
            initBaseview(certDetailsBeans.getData());
            // Local presence is judged by looking up the certificate's title as a subject DN in
            // the CFCA store.
            if (CFCAUtil.getInstance().getCertBySubjectDn(certDetailsBeans.getData().getCert().getTitle()) != null) {
                initCardviewDownloadDetail(certDetailsBeans.getData(), false);
            }else{
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setText("重新安装");
            }
        } else {
            ToastUtils.getInstance().showToast(certDetailsBeans.getMsg());
        }
    }

    @Override
    public void onDownloadData(DownLoadBeans beans) {
        // The PIN dialog is closed first. A null response then reopens a fresh dialog so the user
        // can retry; a reinstall has no dialog, so it reports the failure and keeps its 重新安装
        // button.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (beans == null) {
            if (install) {
                ToastUtils.getInstance().showToast("安装失败");
            } else {
                doCertDownload();
            }
            return;
        }
        if (beans.getCode() == Constant.SUCCESS) {
            // Installs with the stored password and installedBean's container id on the reinstall
            // path, or with the typed PIN and the order's container id on the first install.
            boolean insresult = mPresenter.installCert(beans, install?installedBean.getPassword():pin,install?installedBean.getContainer_id():mDataBean.getContainer_id());
            if (insresult) {
                // The confirmation repeats the order fields from whichever bean applies and adds
                // the cert_id the server returned.
                Map<String, String> map = new HashMap<>();
                map.put("factory_type", Constant.factory_type);
                map.put("phone_num", UserUtils.getPhoneNum());
                map.put("api_token", UserUtils.getApiToken());
                map.put("apply_time", install?installedBean.getApply_time()+"":mDataBean.getShenqing_time() + "");
                map.put("out_trade_no", install?installedBean.getOut_trade_no():mDataBean.getOut_trade_no());
                map.put("user_code", install?installedBean.getCert_code():mDataBean.getUser_code());
                map.put("cert_id", beans.getData().getCert_id());
                // oldSerial_Num is added only when details were loaded with a non-empty serial,
                // which happens only on the installed path.
                if (certDetailsBeans != null&&certDetailsBeans.getData()!=null&&certDetailsBeans.getData().getCert()!=null&&!TextUtils.isEmpty(certDetailsBeans.getData().getCert().getSerial_num())) {
                    map.put("oldSerial_Num", certDetailsBeans.getData().getCert().getSerial_num());
                }
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    mPresenter.downLoadCallBack(map, mContext);
                }
            }else{
                ToastUtils.getInstance().showToast("安装失败");
            }
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public void onDownloadCallBack(EasyResultBean bean) {
        if (bean.getCode() == Constant.SUCCESS) {
            // On success the certificate list is refreshed before the alert. Both outcomes use the
            // same single-button alert helper and differ only in text.
            H5CertListUtil.getCertList();
            alertView = AlertViewUtil.getSingleAlertViewFinish(this, "证书安装成功", false);
            alertView.show();
        } else {
            alertView = AlertViewUtil.getSingleAlertViewFinish(this, "证书安装失败", false);
            alertView.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Windows still showing when the activity is destroyed would leak, so both dialogs are
        // dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is checked. While the result alert is
        // showing, super.onKeyDown is skipped, so the default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ca;
    }
}
