/*
 * Shows the user's installed certificates in two lists: those whose end time has already passed,
 * and those still valid, each sorted by download time. initData builds the list query once in
 * parms, wires both adapters and attaches listeners to the valid list only. onResume sends that
 * query whenever the network is up, and onGetDateBack splits and fills the lists. A switch toggle
 * in the valid list records the row in editPos and sends an update. onUpdataBack then either
 * reloads the whole list or, on failure, rebinds that row and shows the server message.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.CertInstalledAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertInstalledPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertInstalledView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertInstalledActivity extends BaseActivity<CertInstalledPresenter> implements CertInstalledView {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.recyclerview_cert_valid)
    RecyclerView recyclerviewCertValid;
    @BindView(R.id.recyclerview_cert_invalid)
    RecyclerView recyclerviewCertInvalid;
    @BindView(R.id.rela_back)
    RelativeLayout relaBack;

    /**
     * The first adapter feeds recyclerviewCertValid and the second recyclerviewCertInvalid; only
     * the first gets click and switch listeners.
     */
    private CertInstalledAdapter vaildAdapter, unvaildAdapter;
    /**
     * List query parameters, filled once in initData and resent unchanged by onResume and by
     * onUpdataBack after a successful update.
     */
    private Map<String, String> parms = new HashMap<>();
    /**
     * Update parameters, shared across toggles; each toggle overwrites all three keys, so no value
     * from an earlier row survives.
     */
    private Map<String, String> map = new HashMap<>();
    private List<InstalledCertBean.DataBean> vaildDataList = new ArrayList<>();
    private List<InstalledCertBean.DataBean> unvaildDataList = new ArrayList<>();
    private int page = 1;
    /**
     * Position of the last toggled valid row, read by onUpdataBack to rebind that row when the
     * update fails.
     */
    private int editPos;


    @Override
    protected CertInstalledPresenter createPresenter() {
        return new CertInstalledPresenter();
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("已安装证书");
        relaBack.setOnClickListener(v -> finish());


        parms.put("user_id", UserUtils.getUserId());
        parms.put("qiYe_code", UserUtils.getSelectedCompanyCode());//公司CODE
        parms.put("business_type", "1");
        parms.put("factory_type", Constant.factory_type);
        // The page value is converted to text when put here, so later changes to page would not
        // reach parms; with page_size at Integer.MAX_VALUE one request asks for every row.
        parms.put("page", page + "");
        parms.put("page_size", Integer.MAX_VALUE + "");
        parms.put("platform_id", Constant.PLATFORM_ID);


        vaildAdapter = new CertInstalledAdapter(R.layout.item_cert_installed);
        unvaildAdapter = new CertInstalledAdapter(R.layout.item_cert_installed);

        mPresenter.initRecyclerView(mContext, recyclerviewCertValid, vaildAdapter);
        mPresenter.initRecyclerView(mContext, recyclerviewCertInvalid, unvaildAdapter);

        vaildAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(mContext, CertSwitchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", vaildAdapter.getData().get(i));
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // The lambda's editPos parameter shadows the field, so the position is copied through
        // this.editPos for onUpdataBack.
        vaildAdapter.setOnCheckChangeListener((isChecked, editPos) -> {
            this.editPos = editPos;
            String useStatus;
            if (isChecked) {
                useStatus = "1";
            } else {
                useStatus = "0";
            }
            map.put("cert_id", vaildAdapter.getData().get(editPos).getId() + "");
            map.put("grant_range", vaildAdapter.getData().get(editPos).getGrant_range());
            map.put("use_status", useStatus);

            // When offline nothing is sent and onUpdataBack is never called for this toggle.
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                mPresenter.updataCert(map, mContext);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.requestCertList(parms);
        }

    }


    @Override
    public void onGetDateBack(InstalledCertBean bean) {

        // Both lists are emptied first, so each response rebuilds them instead of appending to the
        // previous result.
        unvaildDataList.clear();
        vaildDataList.clear();

        if (bean.getCode() == Constant.SUCCESS) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                for (InstalledCertBean.DataBean dataBean : bean.getData()) {
                    // end_time is compared with System.currentTimeMillis, so it is read as epoch
                    // milliseconds; for example, an end_time one millisecond before now goes to
                    // the invalid list, while one equal to now stays valid.
                    if (dataBean.getEnd_time() < System.currentTimeMillis()) {
                        unvaildDataList.add(dataBean);
                    } else {
                        vaildDataList.add(dataBean);
                    }
                }
                // Ascending by down_time, earliest download first; Long.compare avoids the
                // overflow that subtracting two longs could cause.
                Collections.sort(unvaildDataList, (dataBean, dataBean2) -> Long.compare(dataBean.getDown_time(), dataBean2.getDown_time()));
                Collections.sort(vaildDataList, (dataBean, dataBean2) -> Long.compare(dataBean.getDown_time(), dataBean2.getDown_time()));


                vaildAdapter.setNewData(vaildDataList);
                unvaildAdapter.setNewData(unvaildDataList);
            }
        } else if (bean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        }
    }

    @Override
    public void onUpdataBack(EasyResultBean bean) {
        if (bean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else if (bean.getCode() != Constant.SUCCESS) {
            // The toggle never wrote use_status into the row's bean, so rebinding this row shows
            // the state the bean still holds.
            vaildAdapter.notifyItemChanged(editPos);
            ToastUtils.getInstance().showToast(bean.getMsg());
        } else {
            // 成功后重新获取列表，行里的 use_status 随之更新
            mPresenter.requestCertList(parms);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_installed;
    }

}
