/*
 * Shows the certificates of the user's selected company that are not yet installed, and opens
 * CertInfoActivity for a tapped row. initData fixes the request parameters and sets up the list
 * with an empty-state layout. Each resume and each tap on the title-bar refresh label calls
 * autoRefresh. The listener set in initRefresh then passes the shared parms map to the presenter,
 * but only when the network is up. Results come back through the onGetDateBack view callback,
 * which replaces the adapter's rows or hands identity errors to UserUtils.switchIdentify.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.CertUninstallAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertNotInstalledPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertNotInstalledView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName CertNotInstalledActivity
 * @Description 证书未安装列表
 */
public class CertNotInstalledActivity extends BaseActivity<CertNotInstalledPresenter> implements CertNotInstalledView, BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.rela_back)
    RelativeLayout relaBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.recyclerview_cert)
    RecyclerView recyclerviewCert;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.image_title_right)
    ImageView imageTitleRight;
    private int certNum = -1;
    private CertUninstallAdapter mAdapter;
    /**
     * Filled once in initData and reused unchanged by every refresh, so the user and company
     * values are those read when initData ran.
     */
    private Map<String , String> parms = new HashMap<>();
    @Override
    protected CertNotInstalledPresenter createPresenter() {
        return new CertNotInstalledPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_notinstalled;
    }

    @Override
    protected void initData() {
        // The listener has to be in place before onResume calls autoRefresh, or that refresh would
        // request nothing.
        initRefresh();
        tvTitleRight.setText("刷新");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleCenter.setText("未安装证书");

        parms.put("user_id", UserUtils.getUserId());
        parms.put("qiYe_code", UserUtils.getSelectedCompanyCode());
        parms.put("business_type", "1");
        parms.put("factory_type", Constant.factory_type);
        parms.put("platform_id", Constant.PLATFORM_ID);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewCert.setLayoutManager(layoutManager);
        mAdapter = new CertUninstallAdapter(R.layout.item_cert_notinstalled);
        recyclerviewCert.setAdapter(mAdapter);

        // 绑定空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_nodate, null);
        // BaseQuickAdapter shows this layout whenever its data is empty, for example after
        // setNewData with an empty list.
        mAdapter.setEmptyView(emptyView);
        recyclerviewCert.setAdapter(mAdapter);
        // 设置点击事件
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, including coming back from CertInfoActivity, so
        // the list reflects the latest server state.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // With no network connection no request is made and the indicator stops.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                mPresenter.requestCertList(parms, mRefreshLayout);
            } else {
                mRefreshLayout.finishRefresh();
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, CertInfoActivity.class);
        Bundle bundle = new Bundle();
        // The item, an OrderListBean.DataBean, is Serializable, so it travels in the Bundle under
        // "bean".
        bundle.putSerializable("bean", mAdapter.getData().get(position));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void onGetDateBack(OrderListBean bean) {
        // Only the success and identity-error codes are handled; any other code leaves the current
        // rows in place and shows nothing.
        if (bean.getCode() == Constant.SUCCESS){
            if (bean.getData() == null || bean.getData().size() <= 0){
                // Null or empty data is still passed on so stale rows are cleared and the empty
                // layout appears, along with the "no more certificates" toast.
                mAdapter.setNewData(bean.getData());
                ToastUtils.getInstance().showToast("无更多证书");
            }else{
                if (bean.getData().size() > 0) {
                    mAdapter.setNewData(bean.getData());
                }else{
                    ToastUtils.getInstance().showToast("无更多证书");
                }
            }
        }else if (bean.getCode() == Constant.IDENTITY_ERROE){
            // An identity error hands the user to UserUtils.switchIdentify instead of updating the
            // list.
            UserUtils.switchIdentify(this);
        }
    }

    @OnClick({R.id.rela_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The refresh label goes through the same autoRefresh path as onResume, so the
                // network check in initRefresh applies here too.
                mRefreshLayout.autoRefresh();
                break;
        }
    }



}
