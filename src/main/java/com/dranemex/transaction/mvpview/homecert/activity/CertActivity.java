/*
 * Shows the certificates a user can pick for a scanned request. initData reads url and guid from
 * the "rqcBeans" extra and asks the presenter for scan details. onRequestScanData stores the
 * message, title, type and certType from a successful reply, and only then calls requestCertList,
 * so the list request always follows a successful scan reply. onCertListData hands those stored
 * values, plus url and guid, to the presenter to fill the adapter and wire item clicks. Failures
 * at either step are shown through the presenter or a toast, and with no network no request is
 * made.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.CertRvAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.RQCBeans;
import com.dranemex.transaction.beans.responsebeans.SelectCertScanBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class CertActivity extends BaseActivity<CertPresenter> implements CertView {

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.activity_cert_recyclerView)
    RecyclerView recyclerView;

    /**
     * Taken from the intent extra in initData and later passed on to the item-click handler.
     */
    private String url;
    private String guid;
    /**
     * Fields 37-40 stay null or 0 until onRequestScanData succeeds, and onCertListData reads them,
     * which is why the list is only requested from there.
     */
    private String message;
    private String scanTitle;
    private String type;
    private int certType;
    private CertRvAdapter adapter;

    @Override
    protected CertPresenter createPresenter() {
        return new CertPresenter();
    }

    @Override
    protected void initData() {
        title.setText("证书");

        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw a NullPointerException, so every caller that opens this screen must put
        // "rqcBeans".
        RQCBeans rqcBeans = (RQCBeans) getIntent().getSerializableExtra("rqcBeans");
        url = rqcBeans.getUrl();
        guid = rqcBeans.getGuid();

        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("guid", guid);
        // Without a connection the request is skipped with no message, and the list stays empty.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backRequestScanData(params, mContext);
        }

        mPresenter.setRecyclerView(recyclerView, mContext);

        // The adapter is created after the scan request is issued. onCertListData passes it to the
        // presenter, so it must exist by the time the chained list reply arrives.
        adapter = new CertRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called only from onRequestScanData after a successful reply, so the fields set there are
     * ready when the list comes back. The user id and token are read from UserUtils at call time.
     */
    private void requestCertList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtils.getUserId());
        params.put("owner", "2");
        params.put("api_token", UserUtils.getApiToken());
        params.put("page", "1");

        //一次取回全部证书
        params.put("page_size", Integer.MAX_VALUE + "");

        params.put("factory_type", Constant.factory_type);
        params.put("platform_id", Constant.PLATFORM_ID);

        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backCertList(params);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert;
    }

    @OnClick(R.id.rela_back)
    public void onViewClick(View view) {
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // dismissDialog decides whether the key goes on. When it returns false, super.onKeyDown is
        // skipped and false is returned, so the default key handling, such as Back closing the
        // screen, does not run for that press.
        if (!mPresenter.dismissDialog(keyCode, event)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCertListData(InstalledCertBean installedCertBean) {
        // Only a code equal to Constant.SUCCESS fills the list; any other code just shows the
        // server message.
        if (installedCertBean.getCode() == Constant.SUCCESS) {
            mPresenter.refreshCertList(adapter, mContext, installedCertBean, certType, type, message);

            // Item clicks are rebound on each successful list reply, using url, guid and the scan
            // fields as they stand at that moment.
            mPresenter.setRvItemClick(adapter, mContext, url, guid, type, message, scanTitle);

        } else {
            ToastUtils.getInstance().showToast(installedCertBean.getMsg());
        }
    }

    @Override
    public void onRequestScanData(SelectCertScanBeans selectCertScanBeans) {
        if (selectCertScanBeans.getCode() == Constant.SUCCESS) {
            message = selectCertScanBeans.getData().getMessage();
            scanTitle = selectCertScanBeans.getData().getTitle();
            type = selectCertScanBeans.getData().getType();
            certType = selectCertScanBeans.getData().getCertType();

            // Chaining the request here keeps the order scan reply, then list request, then list
            // reply.
            requestCertList();
        } else {
            //提示返回错误原因
            mPresenter.showFailedCause(selectCertScanBeans.getMsg(), mContext);
        }
    }
}
