/*
 * Lets the user log in with a certificate installed on the device. On start it fetches the
 * server's certificate list; the presenter keeps only the certificates present locally and loads
 * them into the adapter shown in a drop-down popup. Picking a valid entry records its subject DN,
 * name and code in fields. Pressing login then runs a fixed chain of callbacks: a challenge
 * request (onSmsCode), local signing with a login call (onLogin), and a permission call
 * (onPermission) that stores the session and closes the screen. Each step starts only after the
 * previous reply has code 200; any other code shows the server message as a toast.
 */
package com.dranemex.transaction.mvpview.certlogin.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.CertRvAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.LoginGetSmsBean;
import com.dranemex.transaction.mvpview.certlogin.mvp.CertLoginPresenter;
import com.dranemex.transaction.mvpview.certlogin.mvp.CertLoginView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.alertview.AlertView;

import java.util.HashMap;
import java.util.Map;

public class CertLoginActivity extends BaseActivity<CertLoginPresenter> implements CertLoginView {

    @BindView(R.id.activity_certLogin_llCertName)
    LinearLayout llCertName;
    @BindView(R.id.activity_certLogin_tvCertName)
    TextView certName;
    @BindView(R.id.activity_certLogin_edtPwd)
    EditText passWord;
    @BindView(R.id.tv_title_center)
    TextView title;
    /**
     * Built once in initData and set on every popup's list, so data loaded by the presenter is
     * kept when the drop-down is reopened.
     */
    private CertRvAdapter adapter;
    /**
     * Subject DN of the chosen certificate; it is null until an item is picked, and onSmsCode uses
     * it to find the signing certificate.
     */
    private String subjectDn;
    /**
     * Code of the chosen certificate, saved as the login name once permissions arrive.
     */
    private String certCode;
    /**
     * Challenge string from the first reply; it is both the data that gets signed and the value
     * sent alongside the signature to login.
     */
    private String signData;
    private String result;
    /**
     * Token from the login reply, held here until onPermission succeeds and then stored through
     * UserUtils.
     */
    private String token;
    private AlertView alertView;

    @Override
    protected void initData() {
        title.setText("证书选择");
        adapter = new CertRvAdapter(mContext);
        // The adapter must exist before this call, because the reply handler hands it to the
        // presenter to be filled.
        requestCertList();
    }

    @OnClick({R.id.activity_certLogin_llCertName, R.id.activity_certLogin_btnLogin, R.id.rela_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.activity_certLogin_llCertName:
                // A new popup is built on every tap; a non-null transparent background, outside
                // touch and focus let a tap outside or the back key close it.
                PopupWindow popupWindow = new PopupWindow(mContext);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(mContext).inflate(R.layout.pw_certlogin_list, null);
                popupWindow.setContentView(view);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(llCertName);
                RecyclerView recyclerView = view.findViewById(R.id.certLogin_pw_recyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                // A divider is added on each tap without stacking, because every tap inflates a
                // new RecyclerView.
                recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                // Only items whose isValid() is true can be chosen; other taps leave the selection
                // and the popup unchanged. The item's title becomes subjectDn, which is later used
                // to look up the signing certificate.
                adapter.setOnItemClickListener((child, position, list) -> {
                    if (adapter.getData().get(position).isValid()) {
                        subjectDn = list.get(position).getTitle();
                        certName.setText(list.get(position).getCert_name());
                        certCode = list.get(position).getCert_code();
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.activity_certLogin_btnLogin:
                // Login does not check the form first: it always requests a challenge, and the
                // selection and password checks run in onSmsCode after that reply.
                mPresenter.getSmsCode(mContext);
                break;
        }
    }

    /**
     * Second step of login: checks the form after the challenge arrives, then signs the challenge
     * with an SM3 hash in the SIGN_PKCS7_A format, using the typed password and the sign-usage
     * certificate matched by subjectDn. The challenge and the signature go to the login request. A
     * missing selection, an empty password or an empty signature each show an alert and stop; an
     * empty challenge stops with no message.
     */
    @Override
    public void onSmsCode(LoginGetSmsBean bean) {
        if (bean.getCode() == 200) {
            signData = bean.getData();
            // certName changes only when a list item is picked, so matching this prompt text is
            // taken to mean no certificate was chosen.
            if ("请选择证书".equals(certName.getText())) {
                alertView = new AlertView(null, "请选择证书", "确定", null, null, mContext, AlertView.Style.Alert, null);
                alertView.show();
            } else {
                if (TextUtils.isEmpty(passWord.getText().toString())) {
                    alertView = new AlertView(null, "请输入证书密码", "确定", null, null, mContext, AlertView.Style.Alert, null);
                    alertView.show();
                } else {
                    if (signData != null && !TextUtils.isEmpty(signData)) {
                        CFCACertificate certBySubjectDn = CFCAUtil.getInstance().getCertBySubjectDn(subjectDn,
                                CFCAPublicConstant.KEY_USAGE.USAGE_SIGN);
                        // Signs the challenge's bytes in the platform default charset; a null or
                        // empty result counts as a failed signature.
                        result = CFCAUtil.getInstance().signMessage(passWord.getText().toString(), signData.getBytes(),
                                CFCAPublicConstant.HASH_TYPE.HASH_SM3, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A,
                                certBySubjectDn);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            mPresenter.login(mContext, signData, result);
                        } else {
                            alertView = new AlertView(null, "签名失败", "确定", null, null, mContext, AlertView.Style.Alert, null);
                            alertView.show();
                        }
                    }
                }
            }
        } else {
            ToastUtils.getInstance().showToast(bean.getMessage());
        }
    }

    /**
     * Third step: the reply data is the token, which is kept in the field and sent to the
     * permission request.
     */
    @Override
    public void onLogin(LoginGetSmsBean bean) {
        if (bean.getCode() == 200) {
            token = bean.getData();
            mPresenter.getPermission(mContext, bean.getData());
        } else {
            ToastUtils.getInstance().showToast(bean.getMessage());
        }
    }

    /**
     * Last step: the token, a user type, the certificate code and the permission reply text are
     * saved together only after permissions succeed, then the screen closes.
     */
    @Override
    public void onPermission(CertLoginBean bean) {
        if (bean.getCode() == 200) {
            UserUtils.setLoginData(token);
            UserUtils.setLoginUserType("1");
            UserUtils.setLoginName(certCode);
            UserUtils.setPermissionData(bean.toString());
            finish();
        } else {
            ToastUtils.getInstance().showToast(bean.getMessage());
        }
    }

    @Override
    public void onCertListData(InstalledCertBean bean) {
        // Unlike the other replies, this one is checked against Constant.SUCCESS and reports
        // getMsg rather than getMessage.
        if (bean.getCode() == Constant.SUCCESS) {
            mPresenter.refreshCertList(adapter, mContext, bean);
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }

    @Override
    protected CertLoginPresenter createPresenter() {
        return new CertLoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_certlogin;
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with an empty Intent to the caller, whether or not login
        // finished.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void requestCertList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserUtils.getUserId());
        map.put("owner", "2");
        map.put("api_token", UserUtils.getApiToken());
        map.put("page", "1");
        // Asks for one page as large as possible so the whole list arrives in a single reply.
        map.put("page_size", String.valueOf(Integer.MAX_VALUE));
        map.put("factory_type", Constant.factory_type);
        map.put("platform_id", Constant.PLATFORM_ID);
        // With no connection no request is sent and no message is shown, so the list stays empty.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backCertList(map);
        }
    }
}
