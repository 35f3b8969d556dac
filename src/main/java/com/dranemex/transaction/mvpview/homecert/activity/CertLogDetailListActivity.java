/*
 * Shows the log entries of one certificate as a paged list with pull-to-refresh and load-more.
 * Refresh and load-more gestures build a request map (user id, cert_id, token, page and page_size)
 * and hand it to the presenter, which answers through onRefreshData or onLoadmoreData. mPageNumber
 * is shared between the request builders and these callbacks. The scroll offset saved by the
 * scroll listener is restored after each refresh. Every resume triggers a refresh, and tapping an
 * entry opens its detail screen.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.ListviewCertLogDetailsLayoutAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertLogDetailListPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertLogDetailListView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.MeasureListView;
import com.dranemex.transaction.view.MyScrollView;

import java.util.HashMap;
import java.util.Map;

public class CertLogDetailListActivity extends BaseActivity<CertLogDetailListPresenter> implements CertLogDetailListView, AdapterView.OnItemClickListener {


    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.measureListView)
    MeasureListView measureListView;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    /**
     * Created on the first successful refresh and reused afterwards; it stays null until then.
     */
    private ListviewCertLogDetailsLayoutAdapter mAdapter;
    private String cert_id;


    @Override
    protected CertLogDetailListPresenter createPresenter() {
        return new CertLogDetailListPresenter();
    }

    @Override
    protected int getLayout() {
        return  R.layout.activity_cert_log_detail_list;
    }

    @Override
    protected void initData() {
        title.setText("证书日志");
        // If the extra is missing, cert_id stays null and both refresh and load-more only stop
        // their indicator, without sending a request.
        cert_id =  getIntent().getStringExtra("cert_id");
        initRefresh();
        measureListView.setOnItemClickListener(this);
        // Records the latest scroll offset so that onRefreshData can put the view back there after
        // it replaces the list content.
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int x, int y) {
                CertLogDetailListActivity.this.x = x;
                CertLogDetailListActivity.this.y = y;

            }
        });

    }

    /**
     * Next page that load-more asks for. A value of 1 means only the first page is shown, so
     * load-more jumps straight to page 2.
     */
    private int mPageNumber=1;
    private int mPageSize=10;
    private int mRefrestType = 1;


    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doRefresh();
            }
        });
    }

    private void doRefresh() {
        // Posting with zero delay queues the request on the UI thread's message queue, so it runs
        // after the current gesture callback has returned.
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cert_id==null){
                    mRefreshLayout.finishRefresh();
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("user_id", UserUtils.getUserId());
                data.put("cert_id", cert_id);
                data.put("api_token", UserUtils.getApiToken());
                // 刷新从第一页开始
                mPageNumber = 1;
                data.put("page", mPageNumber + "");
                data.put("page_size", mPageSize + "");
                // Without a network connection the indicator is stopped and no request is made.
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    mPresenter.backRefreshCertLogs(data,mRefreshLayout);
                } else {
                    mRefreshLayout.finishRefresh();
                }

            }
        }, 0);
    }

    private void doLoadMore() {
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cert_id==null){
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("user_id", UserUtils.getUserId());
                data.put("cert_id",  cert_id);
                data.put("api_token", UserUtils.getApiToken());
                // Example: after a refresh mPageNumber is 1, so page 2 is requested and
                // mPageNumber becomes 2. onLoadmoreData then raises it to 3 if that page had
                // items, so the next load-more asks for page 3.
                if (mPageNumber == 1) {
                    mPageNumber = 2;
                    data.put("page", mPageNumber + "");
                } else {
                    data.put("page", mPageNumber + "");
                }
                data.put("page_size", mPageSize + "");
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    mPresenter.backLoadmoreCertLogs(data);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so returning to this screen reloads page 1 and
        // resets paging.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position indexes the adapter's entity list. Rows exist only after onRefreshData
        // has set mAdapter on the list.
        Intent intent = new Intent(mContext,CertLogDetailActivity.class);
        intent.putExtra("log_id",(mAdapter.getEntities().get(position).getId())+"");
        startActivity(intent);
    }

    @Override
    public void onRefreshData(CertLogChildListBeans bean) {

        // On success the whole list is replaced with the returned first page. On failure the
        // server message is shown and the old list stays.
        if (bean.getCode() == Constant.SUCCESS) {
            if(mAdapter==null){
                mAdapter = new ListviewCertLogDetailsLayoutAdapter(mContext, bean.getData());
            }else{
                mAdapter.setEntities(bean.getData());
            }
            measureListView.setAdapter(mAdapter);
            // Keeps the view at the offset last reported by the scroll listener, now that the
            // adapter has been set again.
            myScrollView.scrollTo(x,y);
            if (mRefrestType == 2) {
                mPageNumber = 1;
            }
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
        // The indicator is stopped on both success and failure. The null check covers the field
        // having been cleared by the binding's unbind.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadmoreData(CertLogChildListBeans bean) {

        if (bean.getCode() == Constant.SUCCESS) {
            // Items are appended only when a page after the first was requested; while mPageNumber
            // is 1 the returned items are dropped.
            if (mPageNumber!=1){
                if(mAdapter!=null){
                    mAdapter.addDatas(bean.getData());
                }
            }
            // An empty page leaves mPageNumber unchanged, so the next load-more asks for the same
            // page again.
            if (bean.getData().size()>0){
                mPageNumber++;
            }
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
        if(mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Last scroll offset reported by myScrollView; both values are zero until the first scroll.
     */
    private int y = 0;
    private int x = 0;


    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        // Only the back bar is bound to this handler, and a click on it closes the screen.
        switch (view.getId()) {
            case R.id.rela_back: {
                finish();
                break;
            }
        }
    }
}
