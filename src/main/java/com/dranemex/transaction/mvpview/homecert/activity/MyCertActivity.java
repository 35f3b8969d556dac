/*
 * Shows the user's certificates in two lists, installed and not installed. `initData` creates both
 * adapters, lets the presenter set up the two recycler views, and makes a tap on either list open
 * `CAActivity`. It passes the tapped item as the serializable extra "bean" and a boolean
 * "installed". It also fills the two fixed query maps. `onResume` sends both requests each time
 * the screen becomes visible, and the presenter's replies land in `onGetUnistallDateBack` and
 * `onGetInstalledDataBack`, which replace the adapters' data.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.MyCertUninstalledAdapter;
import com.dranemex.transaction.adapter.MycertInstalledAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.MyCertPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.MyCertView;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：我的证书
 */
public class MyCertActivity extends BaseActivity<MyCertPresenter> implements MyCertView {

    @BindView(R.id.recyclerview_cert_installed)
    RecyclerView recyclerviewCertInstalled;//已安装证书
    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.recyclerview_cert_uninstall)
    RecyclerView recyclerviewCertUninstall;//未安装证书
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.tv_title_right)
    TextView mtvitleRight;

    /**
     * Filled once in `initData` and reused on every resume, so values such as the user id or token
     * are those read at creation time.
     */
    private Map<String,String> unInstallParm=new HashMap<>();
    private Map<String,String> installParm=new HashMap<>();


    private MycertInstalledAdapter installedAdapter;
    private MyCertUninstalledAdapter uninstallAdapter;//我的证书适配器

    @Override
    protected MyCertPresenter createPresenter() {
        return new MyCertPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_cert;
    }

    @Override
    protected void initData() {
        title.setText("我的证书");
        // Both adapters use the same item layout; only the adapter classes differ.
        installedAdapter=new MycertInstalledAdapter(R.layout.item_my_cert_list);
        uninstallAdapter=new MyCertUninstalledAdapter(R.layout.item_my_cert_list);
        mPresenter.initRecyclerView(mContext,recyclerviewCertInstalled,installedAdapter);
        mPresenter.initRecyclerView(mContext,recyclerviewCertUninstall,uninstallAdapter);
        uninstallAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent= new Intent(mContext, CAActivity.class);
            Bundle bundle=new Bundle();
            // `position` indexes the adapter's current data, which the latest reply may have
            // replaced.
            bundle.putSerializable("bean",
                    uninstallAdapter.getData().get(position));
            intent.putExtras(bundle);
            intent.putExtra("installed",false);
            startActivity(intent);
        });
        installedAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent(mContext,CAActivity.class);
            intent.putExtra("installed",true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", installedAdapter.getData().get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });

        installParm.put("user_id", UserUtils.getUserId());
        installParm.put("owner","1");
        installParm.put("api_token",UserUtils.getApiToken());
        installParm.put("page","1");
        // `Integer.MAX_VALUE + ""` is "2147483647", so page 1 with this page size asks for every
        // installed certificate in one page.
        installParm.put("page_size",Integer.MAX_VALUE+"");
        installParm.put("factory_type", Constant.factory_type);
        installParm.put("platform_id", Constant.PLATFORM_ID);

        // The not-installed query is keyed by phone number instead of user id and carries no token
        // or paging.
        unInstallParm.put("phone_num",UserUtils.getPhoneNum());
        unInstallParm.put("factory_type", Constant.factory_type);
        unInstallParm.put("platform_id", Constant.PLATFORM_ID);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after `initData`, so both lists
        // reload after returning from `CAActivity`.
        mPresenter.requestInstalledCert(installParm);
        mPresenter.requestUninstallCert(unInstallParm);

    }

    /**
     * `tv_title_right` is bound to this handler but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.rela_back,R.id.tv_title_right})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.rela_back:
                finish();
                break;
        }
    }


    @Override
    public void onGetUnistallDateBack(OrderListBean orderListBean) {
        if (orderListBean.getCode() == Constant.SUCCESS) {
            // A null or empty list is still passed to the adapter, replacing what was shown, and
            // the server message is toasted; a non-success code leaves the list untouched and
            // shows nothing.
            if (orderListBean.getData()!= null && orderListBean.getData().size() > 0)
                uninstallAdapter.setNewData(orderListBean.getData());
            else {
                uninstallAdapter.setNewData(orderListBean.getData());
                ToastUtils.getInstance().showToast(orderListBean.getMsg());
            }
        }
    }

    @Override
    public void onGetInstalledDataBack(InstalledCertBean installedCertBean) {
        // Same handling as the not-installed list, applied to the installed adapter.
        if (installedCertBean.getCode() == Constant.SUCCESS) {
            if (installedCertBean.getData()!= null && installedCertBean.getData().size() > 0)
                installedAdapter.setNewData(installedCertBean.getData());
            else {
                installedAdapter.setNewData(installedCertBean.getData());
                ToastUtils.getInstance().showToast(installedCertBean.getMsg());
            }
        }
    }

}
