/*
 * Shows the frequently-asked-questions web page inside an AgentWeb view that fills
 * activity_problem_ll, with a back area that closes the screen.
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
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.ProblemPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ProblemView;

public class ProblemActivity extends BaseActivity<ProblemPresenter> implements ProblemView {
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.activity_problem_ll)
    LinearLayout linearLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_problem;
    }

    @Override
    protected ProblemPresenter createPresenter() {
        return new ProblemPresenter();
    }

    @Override
    protected void initData() {
        title.setText("常见问题");
        // The disk cache is cleared on every initData, so the page is fetched again each time the
        // screen opens.
        AgentWebConfig.clearDiskCache(mContext);//清除缓存
        //加载h5
        AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://app.example/cert/common/faq?project_type=YIBIN");
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        // rela_back is the only ID bound to this handler.
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }

}
