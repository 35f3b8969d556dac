package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.AboutCertPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AboutCertView;

/**
 * 关于管理员：说明如何成为企业的证书管理员，文字写在布局里。
 */
public class AdminAboutActivity extends BaseActivity<AboutCertPresenter> implements AboutCertView {

    @BindView(R.id.tv_title_center)
    TextView title;

    @Override
    protected AboutCertPresenter createPresenter() {
        return new AboutCertPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_admin_about;
    }

    @Override
    protected void initData() {
        title.setText("关于管理员");
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }
}
