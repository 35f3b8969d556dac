/*
 * Certificate management home screen. initData asks for the company list only when the login user
 * has changed or no company is selected. onGetComListBack then stores the first company's code and
 * name in UserUtils and marks the admin state. onResume reads that stored state to choose between
 * the admin and non-admin layouts, so the same UserUtils values drive both callbacks. Clicks open
 * the other certificate screens or, for text2, repeat the company-list request with the same
 * parms.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertHomePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertHomeView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class CertHomeActivity extends BaseActivity<CertHomePresenter> implements CertHomeView {

  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.image_cert_company_avatar)
  ImageView imageCertCompanyAvatar;
  @BindView(R.id.tv_cert_company_name)
  TextView tvCertCompanyName;
  @BindView(R.id.layout_noadmin)
  LinearLayout layoutNoadmin;
  @BindView(R.id.layout_admin)
  LinearLayout layoutAdmin;
  /**
   * Built once in initData and reused by the text2 retry, so both requests send the same query:
   * page 1 with 10 items.
   */
  private Map<String, String> parms = new HashMap<>();

  @Override
  protected CertHomePresenter createPresenter() {
    return new CertHomePresenter();
  }

  @Override
  protected void initData() {
    tvTitleCenter.setText("证书管理");
    parms.put("user_id", UserUtils.getUserId());
    parms.put("type", "0");
    parms.put("page", "1");
    parms.put("page_size", "10");
    parms.put("project_type", Constant.PROJECT_TYPE);

    // The flag is the string "1", not a boolean. With any other value and a stored company code,
    // no request is made and the screen relies on values saved earlier.
    if ("1".equals(UserUtils.getLoginUserChanged()) || TextUtils.isEmpty(UserUtils.getSelectedCompanyCode())) {
      if (AppNetworkMgr.isNetworkConnected(mContext)) {
        mPresenter.requestComList(parms);
      }
    }

  }

  @Override
  protected int getLayout() {
    return R.layout.activity_cert_home;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen and rereads UserUtils, so the layouts and the name
    // reflect whatever has been stored since. An empty stored name leaves the current text
    // unchanged.
    if (UserUtils.isAdmin()) {
      layoutAdmin.setVisibility(View.VISIBLE);
      layoutNoadmin.setVisibility(View.GONE);
      if(!TextUtils.isEmpty(UserUtils.getSelectedCompanyName())){
        tvCertCompanyName.setText(UserUtils.getSelectedCompanyName());
      }
    } else {
      layoutAdmin.setVisibility(View.GONE);
      layoutNoadmin.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({R.id.rela_back, R.id.image_company_switch, R.id.layout_cert_no_install, R.id.layout_cert_installed, R.id.layout_cert_admin_info,
      R.id.text1,
      R.id.text2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rela_back:
        finish();
        break;
      case R.id.image_company_switch:
        startActivity(new Intent(mContext, SwitchCompanyActivity.class));
        break;
      case R.id.layout_cert_no_install:
        startActivity(new Intent(mContext, CertNotInstalledActivity.class));
        break;
      case R.id.layout_cert_installed:
        startActivity(new Intent(mContext, CertInstalledActivity.class));
        break;
      case R.id.layout_cert_admin_info:
        startActivity(new Intent(mContext, AdminInfoActivity.class));
        break;
      case R.id.text1:
        startActivity(new Intent(mContext, AdminAboutActivity.class));
        break;
      case R.id.text2:
        // Same request as in initData, but without the changed-user check, so it always refetches
        // when online.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
          mPresenter.requestComList(parms);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onGetComListBack(GetComListBean getComListBean) {
    if (getComListBean.getCode() == Constant.SUCCESS) {
      // Resetting the flag to "0" stops the next initData from requesting again while a company
      // code is stored.
      UserUtils.setLoginUserChanged("0");
      // The admin layout is shown on any successful reply, even when data is empty. isAdmin and
      // the stored company are only set when the first entry has a company name, so with an empty
      // list the next onResume may switch back to the non-admin layout if isAdmin was false.
      layoutNoadmin.setVisibility(View.GONE);
      layoutAdmin.setVisibility(View.VISIBLE);
      if (getComListBean.getData() != null && getComListBean.getData().size() > 0 && getComListBean.getData().get(0)!= null && getComListBean.getData().get(0).getCompany_name() != null) {
        UserUtils.setIsAdmin(true);
        // Only the first company in the list is used.
        tvCertCompanyName.setText(getComListBean.getData().get(0).getCompany_name() + "");
        UserUtils.setSelectedCompanyCode(getComListBean.getData().get(0).getCompany_code());
        UserUtils.setSelectedCompanyName(getComListBean.getData().get(0).getCompany_name());
      }
    } else {
      ToastUtils.getInstance().showToast("无可用证书");
    }
  }
}
