package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.AboutUsPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AboutUsView;
import com.dranemex.transaction.utils.AppTools;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        title.setText("关于我们");
        tvAppName.setText(R.string.app_name);
        tvVersionName.setText("V" + AppTools.getVersionName(this));
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }
}
