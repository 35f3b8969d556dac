/*
 * Screen that makes a user, identified by phone number, an admin of the currently selected
 * company. initData shows the company name. The submit tap validates the phone, builds the request
 * map from stored user credentials and passes it to the presenter. The presenter reports back
 * through onResultBean. On success the screen closes. On an identity error the user is sent to
 * switch identity. Any other code shows the server message.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.AdminAddPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AdminAddView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加管理员：输入手机号，把该用户设为当前所选企业的管理员（api/user/grantAdmin，type=1）。
 */
public class AdminAddActivity extends BaseActivity<AdminAddPresenter> implements AdminAddView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.edit_admin_phone)
    EditText editAdminPhone;

    @Override
    protected AdminAddPresenter createPresenter() {
        return new AdminAddPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_admin_add;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("添加管理员");
        // Adding "" turns a null company name into the text "null" instead of failing.
        tvCompanyName.setText(UserUtils.getSelectedCompanyName() + "");
    }

    @OnClick({R.id.rela_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.tv_button:
                addAdmin();
                break;
        }
    }

    private void addAdmin() {
        String phone = editAdminPhone.getText().toString().trim();
        // Validation runs before the network check, so an empty or malformed field never produces
        // a request.
        if (!StringUtil.isPhone(phone)) {
            ToastUtils.getInstance().showToast("手机号不能为空或格式错误");
            return;
        }
        // When offline the tap does nothing: no request is sent and no message is shown.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", UserUtils.getUserId());
            params.put("api_token", UserUtils.getApiToken());
            params.put("company_code", UserUtils.getSelectedCompanyCode());
            params.put("phone_num", phone);
            // 1 设为管理员，0 取消管理员
            params.put("type", "1");
            params.put("project_type", Constant.PROJECT_TYPE);
            mPresenter.addAdmin(params, mContext);
        }
    }

    @Override
    public void onResultBean(EasyResultBean resultBean) {
        if (resultBean.getCode() == Constant.SUCCESS) {
            // Falls back to a fixed success text when the server message is null or empty.
            ToastUtils.getInstance().showToast(TextUtils.isEmpty(resultBean.getMsg()) ? "添加成功" : resultBean.getMsg());
            // 管理员信息页在 onResume 中刷新
            finish();
        } else if (resultBean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            // The server message is shown as is, even when it is empty.
            ToastUtils.getInstance().showToast(resultBean.getMsg());
        }
    }
}
