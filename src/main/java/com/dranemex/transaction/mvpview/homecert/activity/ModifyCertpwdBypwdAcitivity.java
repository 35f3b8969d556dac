/*
 * Changes a certificate's password using the old one typed by the user, and offers a
 * forgotten-password path. initData shows a shortened holder name from the CertDetailsBeans passed
 * as "bean". The save button has the presenter check the old, new and repeated entries. It then
 * changes the PIN on the signing and encryption certificates found by title. When both succeed, it
 * sends the new password to the server through resetPwd, and onData closes the screen once the
 * server reports success. The forget link checks that the certificate is installed and not expired
 * before letting the presenter show its dialog.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.ModifyCertpwdBycodePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ModifyCertpwdBycodeView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.ToastUtils;

/**
 * @Describe 修改证书密码页面---根据原密码修改
 */
public class  ModifyCertpwdBypwdAcitivity extends BaseActivity<ModifyCertpwdBycodePresenter> implements ModifyCertpwdBycodeView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_cert_name)
    TextView tvCertName;
    @BindView(R.id.tv_cert_oldpwd)
    EditText tvCertOldpwd;
    @BindView(R.id.tv_cert_newpwd)
    EditText tvCertNewpwd;
    @BindView(R.id.tv_cert_repwd)
    EditText tvCertRepwd;
    @BindView(R.id.tv_forget_passward)
    TextView tvForgetPassward;//忘记密码

    private CertDetailsBeans certDetailsBeans;
    private String deviceId;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_certpwd_bypwd;
    }

    @Override
    protected ModifyCertpwdBycodePresenter createPresenter() {
        return new ModifyCertpwdBycodePresenter();
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("修改证书密码");
        tvTitleRight.setText("完成");
        certDetailsBeans = (CertDetailsBeans) getIntent().getSerializableExtra("bean");
        deviceId = getIntent().getStringExtra("deviceId");

        tvTitleRight.setVisibility(View.VISIBLE);

        // A missing bean or null user name leaves the name label unchanged.
        if (certDetailsBeans != null) {
            String user_name = certDetailsBeans.getData().getCertOrder().getUser_name();
            if (user_name != null) {
                // Example: "CN=Alice,OU=Ops" gives start 3 and end 8, so the label shows "Alice".
                // "CN=Alice" has no comma, so end becomes the length, 8, and the result is again
                // "Alice". A name without '=' is shown whole.
                if (user_name.contains("=")) {
                    //取第一个"="之后到下一个","之前的部分，没有","时取到末尾
                    int start = user_name.indexOf("=") + 1;
                    int end = user_name.indexOf(",", start);
                    if (end < 0) {
                        end = user_name.length();
                    }
                    tvCertName.setText(user_name.substring(start, end));
                } else {
                    tvCertName.setText(user_name);
                }
            }
        }
    }

    @OnClick({R.id.rela_back, R.id.tv_title_right, R.id.tv_forget_passward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            //保存
            case R.id.tv_title_right:
                // All three trimmed entries go to isTestString. Only a true result leads on to the
                // PIN change.
                if (mPresenter.isTestString(tvCertOldpwd.getText().toString().trim(), tvCertNewpwd.getText().toString().trim(), tvCertRepwd.getText().toString().trim())) {
                    //修改证书密码 spass 是原密码；npass是新密码
                    String npass = tvCertNewpwd.getText().toString().trim();
                    // The old PIN is taken from what the user typed, not from the certificate
                    // record in the bean.
                    String spass = tvCertOldpwd.getText().toString().trim();
                    boolean resSign = CFCAUtil.getInstance()
                            .changePin(CFCAUtil.getInstance()
                                    .getCertBySubjectDn(certDetailsBeans.getData().getCert().getTitle()), spass, npass);
                    // The encryption certificate is changed with the same old and new PINs,
                    // whatever the signing result was.
                    boolean resEnc = CFCAUtil.getInstance()
                            .changePin(CFCAUtil.getInstance()
                                    .getEncCertBySubjectDn(certDetailsBeans.getData().getCert().getTitle()), spass, npass);
                    // The server update is tried only after both local changes succeed, and only
                    // when a connection is present.
                    if (resSign && resEnc) {
                        ToastUtils.getInstance().showToast("修改成功");
                        if (AppNetworkMgr.isNetworkConnected(mContext)) {
                            mPresenter.resetPwd(certDetailsBeans, tvCertNewpwd.getText().toString().trim(), mContext);
                        }
                    } else {
                        ToastUtils.getInstance().showToast("修改失败");
                    }
                }
                break;
            //忘记密码
            case R.id.tv_forget_passward:
                //获取系统当前时间戳
                long currentTimeMillis = System.currentTimeMillis();
                // The installed check uses only the signing certificate lookup. A null result
                // stops before the expiry check.
                if (CFCAUtil.getInstance().getCertBySubjectDn(certDetailsBeans.getData().getCert().getTitle()) == null) {
                    ToastUtils.getInstance().showToast("证书未在当前设备安装，操作无效");
                    break;
                }
                //判断证书是否过期
                if (currentTimeMillis > (certDetailsBeans.getData().getCert().getEnd_time())) {
                    ToastUtils.getInstance().showToast("证书已过期，操作无效");
                    break;
                }

                //显示Dialog
                mPresenter.showDialog(mContext, certDetailsBeans);
                break;
        }
    }

    @Override
    public void onData(ModifyPwdBeans beans) {
        // On success this screen closes rather than opening another screen, returning to whatever
        // launched it.
        if (beans.getCode() == Constant.SUCCESS) {
            ToastUtils.getInstance().showToast("修改成功");
            finish();
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

}
