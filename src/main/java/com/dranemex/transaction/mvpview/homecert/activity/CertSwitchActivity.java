/*
 * Shows one installed certificate, taken from the "bean" extra, and lets the user enable or
 * disable it and change its grant range. initData fills the views and seeds mMap with cert_id and
 * grant_range. The four checkboxes then rewrite the comma-separated grant_range through
 * hanldGrantRange. The switch button adds use_status according to its own label and passes mMap to
 * the presenter's showDialog. onUpdataBack flips that label after a successful update, so the
 * button text is the state that decides what the next request sends.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertSwitchPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertSwitchView;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName CertSwitchActivity
 * @Description 证书禁启用页面
 */
public class CertSwitchActivity extends BaseActivity<CertSwitchPresenter> implements CertSwitchView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_cert_name)
    TextView tvCertName;
    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.tv_cert_code)
    TextView tvCertCode;
    @BindView(R.id.tv_cert_start_date)
    TextView tvCertStartDate;
    @BindView(R.id.tv_cert_end_date)
    TextView tvCertEndDate;
    @BindView(R.id.tv_cert_org_name)
    TextView tvCertOrgName;
    @BindView(R.id.tv_cert_download_time)
    TextView tvCertDownloadTime;
    @BindView(R.id.tv_user_name)
    EditText tvUserName;
    @BindView(R.id.tv_user_phone)
    EditText tvUserPhone;
    @BindView(R.id.tv_user_cardnum)
    TextView tvUserCardnum;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @BindView(R.id.checkbox_sign)
    CheckBox checkboxSign;
    @BindView(R.id.checkbox_encrypt)
    CheckBox checkboxEncrypt;
    @BindView(R.id.checkbox_decrypt)
    CheckBox checkboxDecrypt;
    @BindView(R.id.button_switch_cert)
    Button btnSub;
    /**
     * Null when the "bean" extra is absent, in which case every view keeps its layout default.
     */
    private InstalledCertBean.DataBean mBean;
    private int certState = 0;
    /**
     * The request body built up across calls: cert_id and grant_range from initData, grant_range
     * again on every checkbox change, and use_status on each button press.
     */
    private Map<String ,String> mMap = new HashMap<>();
    /**
     * Comma-separated list of single-digit codes, 1 to 4, one for each checkbox.
     */
    private String grant_range = "";
    private String TAG = getClass().getName();

    @Override
    protected CertSwitchPresenter createPresenter() {
        return new CertSwitchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_switch;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("证书详情");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("日志");

        mBean = (InstalledCertBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null){
            tvCertName.setText(mBean.getCert_name() != null? mBean.getCert_name(): "");
            tvCertCode.setText(mBean.getSerial_num() != null? mBean.getSerial_num(): "");
            tvCertStartDate.setText(DateTimeUtils.getTimeYMD(mBean.getBegin_time()));
            tvCertEndDate.setText(DateTimeUtils.getTimeYMD(mBean.getEnd_time()));
            tvCertDownloadTime.setText(DateTimeUtils.getTimeYMD(mBean.getDown_time()));
            // Type 0 is shown as a personal certificate, 1 as an institution certificate and 2 as
            // a legal-person certificate; any other value leaves the layout's default text.
            if (mBean.getType() == 0){
                tvCertType.setText("个人证书");
            }else if (mBean.getType() == 1){
                tvCertType.setText("机构证书");
            }else if (mBean.getType() == 2){
                tvCertType.setText("法人证书");
            }
            tvCertOrgName.setText(mBean.getAward_agency() != null? mBean.getAward_agency(): "");
            tvUserName.setText(mBean.getInstall_name() != null? mBean.getInstall_name(): "");
            tvUserPhone.setText(mBean.getInstall_phone() != null? mBean.getInstall_phone(): "");
            tvUserCardnum.setText(mBean.getInstall_card() != null? mBean.getInstall_card(): "");
            mMap.put("cert_id", mBean.getId()+"");
            mMap.put("grant_range", mBean.getGrant_range());
            grant_range = mBean.getGrant_range();
            if (grant_range != null){
                // A substring test is enough because each code is one digit; for example "1,3"
                // checks the login and encrypt boxes.
                if (grant_range.contains("1")){
                    checkboxLogin.setChecked(true);
                }
                if (grant_range.contains("2")){
                    checkboxSign.setChecked(true);
                }
                if (grant_range.contains("3")){
                    checkboxEncrypt.setChecked(true);
                }
                if (grant_range.contains("4")){
                    checkboxDecrypt.setChecked(true);
                }
            }

            // A use_status of "1" means enabled, so the button offers to disable; null or any
            // other value offers to enable.
            if (mBean.getUse_status() != null && mBean.getUse_status().equals("1")){
                btnSub.setText("禁用证书");
            }else{
                btnSub.setText("启用证书");
            }
        }

        // Listeners are attached after the seeding setChecked calls, so the seeding does not pass
        // through hanldGrantRange and grant_range starts equal to the server's value.
        checkboxSign.setOnCheckedChangeListener(this);
        checkboxLogin.setOnCheckedChangeListener(this);
        checkboxEncrypt.setOnCheckedChangeListener(this);
        checkboxDecrypt.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.rela_back, R.id.button_switch_cert, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.button_switch_cert:
                // The label picks the status to send: the enable label sends 1 and the disable
                // label sends 0. Any other text leaves the previous use_status in mMap.
                if (btnSub.getText().toString().equals("启用证书")){
                    mMap.put("use_status", "1");
                }else if (btnSub.getText().toString().equals("禁用证书")){
                    mMap.put("use_status", "0");
                }
                mPresenter.showDialog(this, mMap, btnSub.getText().toString().trim());
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(mContext, CertLogDetailListActivity.class);
                intent.putExtra("cert_id", mBean.getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.checkbox_login:
                hanldGrantRange("1", isChecked);
                break;
            case R.id.checkbox_sign:
                hanldGrantRange("2", isChecked);
                break;
            case R.id.checkbox_encrypt:
                hanldGrantRange("3", isChecked);
                break;
            case R.id.checkbox_decrypt:
                hanldGrantRange("4", isChecked);
                break;
        }
    }

    /**
     * Keeps grant_range in step with the checkboxes by adding or removing one code while
     * preserving the comma format, then stores the result in mMap.
     */
    private void hanldGrantRange(String grantCode, boolean isChecked){
        // 证书可能没有授权范围
        if (grant_range == null)
            grant_range = "";
        // 选中状态
        if (isChecked){
            // Adding "3" to "1,2" gives "1,2,3"; adding "2" to "" gives "2" with no leading comma.
            if (!grant_range.contains(grantCode))
                grant_range += grant_range.isEmpty() ? grantCode : "," + grantCode;
        }else{
            // The three cases cover a code at the front, in the middle or at the end, or standing
            // alone. Removing "2" from "1,2,3" gives "1,3", removing "3" from "1,3" gives "1", and
            // removing "1" from "1" gives "".
            if (grant_range.contains(grantCode + ","))
                grant_range = grant_range.replace(grantCode + ",", "");
            if (grant_range.contains("," + grantCode))
                grant_range = grant_range.replace("," + grantCode, "");
            if (grant_range.equals(grantCode))
                grant_range = "";
        }

        // Grant-range edits reach the server only with the next press of the switch button, which
        // sends mMap.
        mMap.put("grant_range", grant_range);
    }

    @Override
    public void onUpdataBack(EasyResultBean bean) {
        if (bean.getCode() == Constant.SUCCESS){
            // 按刚提交的状态翻转按钮
            if ("0".equals(mMap.get("use_status"))){
                btnSub.setText("启用证书");
            }else{
                btnSub.setText("禁用证书");
            }
        }else if (bean.getCode() == Constant.IDENTITY_ERROE){
            UserUtils.switchIdentify(this);
        }else{
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }

}
