/*
 * Help centre menu. It sets the title and handles taps on three rows: back closes the screen, the
 * other two each open their matching screen with no extras.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.HelpCentrePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.HelpCentreView;

/**
 * 帮助中心：常见问题、用户协议两个入口。
 */
public class HelpCentreActivity extends BaseActivity<HelpCentrePresenter> implements HelpCentreView {

    @BindView(R.id.tv_title_center)
    TextView title;

    @Override
    protected HelpCentrePresenter createPresenter() {
        return new HelpCentrePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_help_centre;
    }

    @Override
    protected void initData() {
        title.setText("帮助中心");
    }

    @OnClick({R.id.rela_back, R.id.rela_problem, R.id.rela_user_agreement})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            // Each entry opens a new screen on top, and this screen stays on the back stack.
            case R.id.rela_problem:
                startActivity(new Intent(mContext, ProblemActivity.class));
                break;
            case R.id.rela_user_agreement:
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
        }
    }
}
