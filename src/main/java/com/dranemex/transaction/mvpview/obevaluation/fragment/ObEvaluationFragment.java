/*
 * Shows a screen with three entries, and tapping an entry opens a fixed web page in WebActivity
 * with a matching header title. createPresenter, getLayout and initData fill BaseFragment's hooks.
 * initData hides the back button while keeping its space and sets the header text. No permission
 * data is read here, and no entry visibility is changed.
 */
package com.dranemex.transaction.mvpview.obevaluation.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.mvpview.obevaluation.mvp.ObEvaluationPresenter;
import com.dranemex.transaction.mvpview.obevaluation.mvp.ObEvaluationView;
import com.dranemex.transaction.mvpview.web.WebActivity;

public class ObEvaluationFragment extends BaseFragment<ObEvaluationPresenter> implements ObEvaluationView {


    @BindView(R.id.rela_back)
    RelativeLayout relaBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    protected ObEvaluationPresenter createPresenter() {
        return new ObEvaluationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_obevaluation;
    }

    @Override
    protected void initData(View view) {
        relaBack.setVisibility(View.INVISIBLE);
        tvTitleCenter.setText("开评标");
    }


    /**
     * The three layouts are reached only through this handler and are not held as fields. Each
     * case passes a page address and its header title, and unknown ids fall to default and do
     * nothing.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_1:
                //掌上开标
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/onlineKPB/handOpen.html", "掌上开标");
                break;
            case R.id.layout_2:
                //网上澄清答疑
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/onlineKPB/onlineAnswerSearchList.html", "网上澄清答疑");
                break;
            case R.id.layout_3:
                //多轮报价
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/onlineKPB/duolunSearchList.html", "多轮报价");
                break;
            default:
                break;
        }
    }
}
