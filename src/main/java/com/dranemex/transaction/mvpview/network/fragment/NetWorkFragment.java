/*
 * Shows a titled screen of up to four entries, and tapping an entry opens a fixed web page in
 * WebActivity with its own header title. createPresenter, getLayout and initData fill
 * BaseFragment's hooks, and initData only adjusts the header bar. Which entries can be seen is
 * decided in onHiddenChanged from permission JSON read through UserUtils and parsed into
 * CertLoginBean. The layout fields used there and in the click handler are filled by
 * NetWorkFragment_ViewBinding from the inflated view.
 */
package com.dranemex.transaction.mvpview.network.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.mvpview.network.mvp.NetWorkPresenter;
import com.dranemex.transaction.mvpview.network.mvp.NetWorkView;
import com.dranemex.transaction.mvpview.web.WebActivity;
import com.dranemex.transaction.utils.UserUtils;

public class NetWorkFragment extends BaseFragment<NetWorkPresenter> implements NetWorkView {


    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.rela_back)
    RelativeLayout relaBack;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter();
    }

    @BindView(R.id.layout_1)
    LinearLayout layout_1;
    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.layout_3)
    LinearLayout layout_3;
    @BindView(R.id.layout_4)
    LinearLayout layout_4;

    /**
     * INVISIBLE rather than GONE, so the back button keeps its layout space while the header text
     * is set.
     */
    @Override
    protected void initData(View view) {
        relaBack.setVisibility(View.INVISIBLE);
        title.setText("网上办事");
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_network;
    }

    /**
     * Dispatches on the clicked view's id, and each case passes a page address plus the header
     * title WebActivity should show; ids outside the four fall to default and do nothing.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_1:
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/purshPersonMGM/purshPersonMGM.html", "采购人管理");
                break;
            case R.id.layout_2:
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/purchase/purchase.html", "采购代理管理");
                break;
            case R.id.layout_3:
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/TradingCenterManagement/TradingCenterManagement.html"
                        , "交易中心管理");
                break;
            case R.id.layout_4:
                WebActivity.loadUrl(mContext,
                        "https://ggzy.yibin.gov.cn/sjapp/pages/supplierMmanagement/supplierMmanagement.html"
                        , "供应商管理");
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the hidden state changes. All four entries are set GONE first, so entries allowed
     * by an earlier permission set never stay visible; only when the fragment becomes visible are
     * entries revealed again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.GONE);
        layout_3.setVisibility(View.GONE);
        layout_4.setVisibility(View.GONE);
        if (!hidden) {
            // Null or empty permission data leaves every entry GONE.
            if (!TextUtils.isEmpty(UserUtils.getPermissionData())) {
                // The stored JSON is parsed again on each show, so permission data saved through
                // UserUtils takes effect the next time the fragment becomes visible.
                CertLoginBean bean = new Gson().fromJson(UserUtils.getPermissionData(), CertLoginBean.class);

                // Mapping: sequence 1 shows layout_1, 2 shows layout_3, 3 shows layout_2 and 4
                // shows layout_4. Other values are skipped, and a repeated sequence just sets
                // VISIBLE again. Example: sequences [4, 2] make layout_3 and layout_4 visible
                // while layout_1 and layout_2 stay gone.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getSequence() == 1) {
                        layout_1.setVisibility(View.VISIBLE);
                    } else if (bean.getData().get(i).getSequence() == 2) {
                        layout_3.setVisibility(View.VISIBLE);
                    } else if (bean.getData().get(i).getSequence() == 3) {
                        layout_2.setVisibility(View.VISIBLE);
                    } else if (bean.getData().get(i).getSequence() == 4) {
                        layout_4.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
