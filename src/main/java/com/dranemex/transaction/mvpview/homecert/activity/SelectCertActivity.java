/*
 * Lets the user confirm a certificate with a password for a scanned request. initData copies the
 * request's string extras into fields. The OK button passes those fields, the certificate-name and
 * password views and the context to the presenter's scanResultHandle. The presenter's reply comes
 * back through onCertFunctionData, which returns successful results to handleCertFunction and
 * shows the message otherwise.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.SelectCertFunctionBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.SelectCertPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.SelectCertView;
import com.dranemex.transaction.utils.ToastUtils;

/**
 * 选择证书
 */

public class SelectCertActivity extends BaseActivity<SelectCertPresenter> implements SelectCertView {
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.activity_selectCert_tvSelectCert)
    TextView certName;
    @BindView(R.id.activity_selectCert_rlSelectCert)
    RelativeLayout selectCert;
    @BindView(R.id.activity_celectCert_edtPwd)
    EditText certPwd;
    /**
     * These are set once in initData and only read afterwards; subjectDn holds the "deviceId"
     * extra.
     */
    private String type, serialNum, url, guid, message, scanTitle, textCertName,subjectDn;
    private int certType;

    @Override
    protected int getLayout() {
        return R.layout.activity_selectcert;
    }

    @Override
    protected SelectCertPresenter createPresenter() {
        return new SelectCertPresenter();
    }

    @Override
    protected void initData() {
        title.setText("选择证书");

        Intent intent = getIntent();
        serialNum = intent.getStringExtra("serialNumber");
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        guid = intent.getStringExtra("guid");
        message = intent.getStringExtra("message");
        scanTitle = intent.getStringExtra("scanTitle");
        textCertName = intent.getStringExtra("certName");
        subjectDn = intent.getStringExtra("deviceId");
        // Prefixing "" turns a missing certName extra into the text "null" instead of passing null
        // to setText.
        certName.setText("" + textCertName);

    }

    @OnClick({R.id.rela_back, R.id.activity_celectCert_btnOK, R.id.activity_selectCert_rlSelectCert})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.activity_celectCert_btnOK:
                // The argument order follows the presenter's signature: the name and password
                // views, then type, message, serialNum, url, guid, scanTitle, the context and
                // subjectDn.
                mPresenter.scanResultHandle(certName, certPwd,  type,message,serialNum,url,guid,scanTitle,mContext,subjectDn);
                break;
            // Clicking the certificate row has no effect here; the row only shows the name set in
            // initData.
            case R.id.activity_selectCert_rlSelectCert:
                break;

        }
    }

    @Override
    public void onCertFunctionData(SelectCertFunctionBeans beans, String status, String type, String value) {
        // Only a success code reaches handleCertFunction, with status, type and value passed
        // through unchanged; any other code shows the reply's message.
        if (beans.getCode() == Constant.SUCCESS) {
            mPresenter.handleCertFunction(this, beans, status, type, value);
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the presenter returns false the key is consumed and the default handling does not
        // run.
        if (!mPresenter.dismissDialog(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
