/*
 * Shows the user agreement page. initData sets the title, clears the web view's disk cache, and
 * then loads the agreement page into a web view placed inside the bound LinearLayout. The back
 * control closes the activity.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.UserAgreementPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.UserAgreementView;

public class UserAgreementActivity extends BaseActivity<UserAgreementPresenter> implements UserAgreementView {

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.activity_userAgreement_ll)
    LinearLayout linearLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_useragreement;
    }

    @Override
    protected UserAgreementPresenter createPresenter() {
        return new UserAgreementPresenter();
    }

    @Override
    protected void initData() {
        title.setText("用户协议");

        // The cache is cleared before the load below, so this visit cannot reuse what earlier
        // visits stored on disk.
        AgentWebConfig.clearDiskCache(mContext);
        // Both layout params are MATCH_PARENT, so the web view fills the whole container.
        AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://certapp.example/cert/common/user/protocol?project_type=YIBIN"); //agreement  protocol

    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                // Back only closes the activity and sets no result.
                finish();
                break;
        }
    }
}
