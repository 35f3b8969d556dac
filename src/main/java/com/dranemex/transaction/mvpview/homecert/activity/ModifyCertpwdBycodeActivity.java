/*
 * Sets a new certificate password without asking for the old one. The old password is read from
 * the CertDetailsBeans passed in the intent under "bean". The right title button has the presenter
 * check the new and repeated entries. It then changes the PIN on both the signing and the
 * encryption certificate, each looked up by the certificate title through CFCAUtil. Only when both
 * changes succeed is the new password sent to the server through resetPwd. onData then reports the
 * server result and opens MyCertActivity on success.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.ModifyCertpwdBypwdPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ModifyCertpwdBypwdView;
import com.dranemex.transaction.utils.ActivityUtil;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.ToastUtils;

public class ModifyCertpwdBycodeActivity extends BaseActivity<ModifyCertpwdBypwdPresenter> implements ModifyCertpwdBypwdView {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvRight;
    @BindView(R.id.tv_cert_name)
    TextView tvCertName;
    @BindView(R.id.tv_cert_newpwd)
    EditText tvCertNewpwd;
    @BindView(R.id.tv_cert_repwd)
    EditText tvCertRepwd;

    /**
     * Set in initData from the intent extra. The save branch reads its cert title, its stored
     * password and the data passed to resetPwd.
     */
    private CertDetailsBeans certDetailsBeans;

    @Override
    protected ModifyCertpwdBypwdPresenter createPresenter() {
        return new ModifyCertpwdBypwdPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_certpwd_bycode;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("修改证书密码");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        certDetailsBeans = (CertDetailsBeans) getIntent().getSerializableExtra("bean");
        // The holder name is shown exactly as stored, with no trimming of a "key=value," form.
        tvCertName.setText(certDetailsBeans.getData().getCertOrder().getUser_name());
    }

    @OnClick({R.id.rela_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            //保存
            case R.id.tv_title_right:
                // isTestString gets the trimmed new and repeated entries. A false result ends the
                // click with no further action in this method.
                if (mPresenter.isTestString(tvCertNewpwd.getText().toString().trim(), tvCertRepwd.getText().toString().trim())) {
                    //修改证书密码 spass 是原密码；npass是新密码
                    String npass = tvCertNewpwd.getText().toString().trim();
                    // The current PIN comes from the certificate record held in the bean, not from
                    // user input.
                    String spass = certDetailsBeans.getData().getCert().getPassword();

                    boolean resSign = CFCAUtil.getInstance()
                            .changePin(CFCAUtil.getInstance()
                                    .getCertBySubjectDn(certDetailsBeans.getData().getCert().getTitle()), spass, npass);
                    // This call runs whatever the signing result was. A failure of either change
                    // leads to the same failure toast.
                    boolean resEnc = CFCAUtil.getInstance()
                            .changePin(CFCAUtil.getInstance()
                                    .getEncCertBySubjectDn(certDetailsBeans.getData().getCert().getTitle()), spass, npass);
                    // The success toast appears as soon as both local changes pass. The server is
                    // told only when a connection is present. Offline, no further message appears.
                    if (resSign && resEnc) {
                        ToastUtils.getInstance().showToast("修改成功");
                        if (AppNetworkMgr.isNetworkConnected(mContext)) {
                            mPresenter.resetPwd(mContext, certDetailsBeans, tvCertNewpwd.getText().toString().trim());
                        }
                    } else {
                        ToastUtils.getInstance().showToast("修改失败");
                    }
                }
                break;
        }
    }

    @Override
    public void onData(ModifyPwdBeans beans) {
        // The server accepted the new password. A second success toast follows, and MyCertActivity
        // is opened.
        if (beans.getCode() == Constant.SUCCESS) {
            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
            ActivityUtil.goNextActivity(mContext, MyCertActivity.class);
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }
}
