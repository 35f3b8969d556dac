/*
 * Shows one certificate order passed in the "bean" extra and lets the installer's name, phone and
 * ID card number be edited. The right title button is a two-state toggle whose state is kept in
 * its own text: the first tap enables the three fields, and the second validates them and sends
 * them with the order id through the presenter. getResult leaves edit mode on success, hands
 * identity errors to UserUtils.switchIdentify, and otherwise shows the server message.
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
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertInfoPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertInfoView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class CertInfoActivity extends BaseActivity<CertInfoPresenter> implements CertInfoView {
    @BindView(R.id.edit_cert_name)
    EditText editCertName;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.edit_cert_code)
    EditText editCertCode;
    @BindView(R.id.edit_cert_date)
    TextView editCertDate;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.edit_user_phone)
    EditText editUserPhone;
    @BindView(R.id.edit_user_cardnum)
    EditText editUserCardnum;
    /**
     * Set once from the intent; its id is the order_cert_id sent on save.
     */
    private OrderListBean.DataBean mDataBean;
    /**
     * Reused for every save. Each save overwrites all four keys, so no stale values remain.
     */
    private Map<String, String> mMap = new HashMap<>();

    @Override
    protected CertInfoPresenter createPresenter() {
        return new CertInfoPresenter();
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("证书信息");
        tvTitleRight.setText("修改");
        tvTitleRight.setVisibility(View.VISIBLE);
        mDataBean = (OrderListBean.DataBean) getIntent().getSerializableExtra("bean");
        // A missing extra leaves every field empty; each null string is replaced by "" before
        // setText.
        if (mDataBean != null) {
            editUserPhone.setText(mDataBean.getInstall_phone() != null ? mDataBean.getInstall_phone() : "");
            editUserName.setText(mDataBean.getInstall_name() != null ? mDataBean.getInstall_name() : "");
            editUserCardnum.setText(mDataBean.getInstall_card() != null ? mDataBean.getInstall_card() : "");
            editCertName.setText(mDataBean.getUser_name() != null ? mDataBean.getUser_name() : "");
            editCertDate.setText(DateTimeUtils.getTimeYMD(mDataBean.getShenqing_time()));
            editCertCode.setText(mDataBean.getUser_code() != null ? mDataBean.getUser_code() : "");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_info;
    }

    @OnClick({R.id.rela_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The button label is the mode flag: the edit label means view mode and any other
                // label means save mode, so renaming either label changes the behaviour.
                if (tvTitleRight.getText().toString().equals("修改")) {
                    tvTitleRight.setText("保存");
                    // Only the installer's card number, name and phone become editable; the
                    // certificate name, code and date stay as shown.
                    editUserCardnum.setEnabled(true);
                    editUserName.setEnabled(true);
                    editUserPhone.setEnabled(true);
                } else {
                    String name = editUserName.getText().toString().trim();
                    String phone = editUserPhone.getText().toString().trim();
                    String cardNum = editUserCardnum.getText().toString().trim();
                    // Checks run in the order phone, ID card, name. The first failure shows its
                    // toast and returns while staying in save mode, so the user can correct the
                    // input and tap again.
                    if (!StringUtil.isPhone(phone)) {
                        ToastUtils.getInstance().showToast("手机号不能为空或格式错误");
                        return;
                    }
                    if (!StringUtil.isIDCard(cardNum)) {
                        ToastUtils.getInstance().showToast("身份证号不能为空或格式错误");
                        return;
                    }
                    if (!StringUtil.isNotEmpty(name, true)) {
                        ToastUtils.getInstance().showToast("用户名不能为空");
                        return;
                    }
                    mMap.put("install_name", name);
                    mMap.put("install_card", cardNum);
                    mMap.put("install_phone", phone);
                    // The order id is appended to "" so that it is sent as text.
                    mMap.put("order_cert_id", mDataBean.getId() + "");
                    // Offline, nothing is sent and the screen stays in save mode with no message.
                    if (AppNetworkMgr.isNetworkConnected(mContext)) {
                        mPresenter.updateCert(mMap, mContext);
                    }
                }
                break;
        }
    }

    @Override
    public void getResult(EasyResultBean easyResultBean) {
        // Only a successful reply returns to view mode; on any failure the fields stay editable so
        // the user can retry.
        if (easyResultBean.getCode() == Constant.SUCCESS) {
            ToastUtils.getInstance().showToast("修改成功");
            tvTitleRight.setText("修改");
            editUserCardnum.setEnabled(false);
            editUserName.setEnabled(false);
            editUserPhone.setEnabled(false);

        } else if (easyResultBean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            ToastUtils.getInstance().showToast(easyResultBean.getMsg());
        }
    }
}
