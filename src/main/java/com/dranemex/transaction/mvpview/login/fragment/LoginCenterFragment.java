/*
 * Logs a center user in with two requests in sequence. The login call returns a token, and the
 * permission request is sent with that token only when the login succeeds. The token waits in a
 * field between the two responses. When the permission request succeeds, the token, user type "2",
 * the typed account name and the permission data are stored, then the host activity is closed. A
 * failure at either step shows the server message as a toast.
 */
package com.dranemex.transaction.mvpview.login.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.LoginGetSmsBean;
import com.dranemex.transaction.mvpview.login.mvp.LoginCenterPresenter;
import com.dranemex.transaction.mvpview.login.mvp.LoginCenterView;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

public class LoginCenterFragment extends BaseFragment<LoginCenterPresenter> implements LoginCenterView {


  @BindView(R.id.fragment_center_edtUserName)
  EditText userName;
  @BindView(R.id.fragment_center_edtPwd)
  EditText passWord;
  /**
   * Set by onLogin and read by onPermission; it holds the token of the latest successful login
   * response.
   */
  private String token;

  @Override
  protected int getLayout() {
    return R.layout.fragment_login_center;
  }

  @Override
  protected void initData(View view) {
  }

  @OnClick({R.id.fragment_center_btnLogin})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fragment_center_btnLogin:
        /**
         * 登录方式：账号登录获取Token，再获取权限
         */
        if (!TextUtils.isEmpty(userName.getText()) && !TextUtils.isEmpty(passWord.getText())) {
          mPresenter.login(mContext, userName.getText().toString(), passWord.getText().toString());
        } else {
          ToastUtils.getInstance().showToast("用户名或密码为空");
        }
        break;
      default:
        break;
    }
  }

    @Override
    public void onLogin(LoginGetSmsBean bean) {
        if (bean.getCode() == 200) {
            //缓存用户信息
            token = bean.getData();
            //请求权限
            mPresenter.getPermission(mContext, bean.getData());
        } else {
            ToastUtils.getInstance().showToast(bean.getMessage());
        }
    }

    @Override
    protected LoginCenterPresenter createPresenter() {
        return new LoginCenterPresenter();
    }

    @Override
    public void onPermission(CertLoginBean bean) {
        if (bean.getCode() == 200) {
            UserUtils.setLoginData(token);
            UserUtils.setLoginUserType("2");
            // The name is read from the field when the permission response arrives, so an edit
            // made while waiting is what gets saved.
            UserUtils.setLoginName(userName.getText().toString());
            UserUtils.setPermissionData(bean.toString());

            mActivity.finish();
        } else {
            ToastUtils.getInstance().showToast(bean.getMessage());
        }
    }

}
