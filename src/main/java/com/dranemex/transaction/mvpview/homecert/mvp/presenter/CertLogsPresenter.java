/*
 * Drives the paged certificate list and the per-certificate operation logs shown in an expandable
 * list. backRefreshCertList and backLoadmoreCertList both call CertLogsModel.certList, parse the
 * JSON with Gson into InstalledCertBean and hand it to the view, while ending the
 * SmartRefreshLayout's refresh or load-more state. backCertLogs fetches one group's log entries
 * through certLogs and forwards them with the list reference and group position so the view can
 * fill that group. Load-more reuses the layout saved by the refresh call, so backRefreshCertList
 * has to run first.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertLogsModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertLogsView;
import com.dranemex.transaction.view.AsyncExpandableListView.async.AsyncExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CertLogsPresenter extends BasePresenter<CertLogsView> {
    private CertLogsModel certLogsModel;
    /**
     * Saved by backRefreshCertList and reused by backLoadmoreCertList, which takes no layout of
     * its own.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * This field and the two below are overwritten by every backCertLogs call, so with overlapping
     * requests they reflect only the latest group.
     */
    private WeakReference<AsyncExpandableListView<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean>> listviewRef;
    private int mGroupOrdinal;
    private ProgressBar mProgressBar;

    public CertLogsPresenter() {
        certLogsModel = new CertLogsModel();
    }

    /**
     * 刷新List
     *
     * @param map
     * @param mRefreshLayout
     */
    public void backRefreshCertList(Map<String, String> map, final SmartRefreshLayout mRefreshLayout) {
        // Kept so a later load-more can end the loading state on the same layout.
        this.mRefreshLayout = mRefreshLayout;
        certLogsModel.certList(map,
                new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        // The spinner is stopped before the view check, so it ends even after the
                        // view has gone; on error it stops only while a view is attached.
                        mRefreshLayout.finishRefresh();
                        if (getView() != null) {
                            getView().onRefreshData(new Gson().fromJson(response, InstalledCertBean.class));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 加载更多List
     *
     * @param map
     */
    public void backLoadmoreCertList(Map<String, String> map) {
        // Uses the same certList request as refresh; which page is fetched depends only on what
        // the caller puts in map.
        certLogsModel.certList(map,
                new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        // mRefreshLayout is the one saved by the last backRefreshCertList call.
                        mRefreshLayout.finishLoadMore();
                        if (getView() != null) {
                            getView().onLoadmoreData(new Gson().fromJson(response, InstalledCertBean.class));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 请求用户操作日志
     *
     * @param map
     */
    public void backCertLogs(Map<String, String> map, BaseActivity mContext, ProgressBar progressBar, final WeakReference<AsyncExpandableListView<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean>> listviewRef, final int mGroupOrdinal) {
        // Inside the callbacks progressBar, listviewRef and mGroupOrdinal are the captured
        // parameters, so an overlapping call for another group leaves this request's bar alone.
        // progressBar is null when the group's row was off screen.
        this.mProgressBar = progressBar;
        this.listviewRef = listviewRef;
        this.mGroupOrdinal = mGroupOrdinal;
        certLogsModel.certLogs(map,
                new BaseSubscriber<String>() {
                    // Nothing adds to this list here, so the error path ends the group with zero
                    // children.
                    List<CertLogChildListBeans.DataBean> list = new ArrayList<>();

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // The list is held weakly and may already be collected when the
                            // response arrives; then nothing more is done.
                            if (listviewRef.get() == null) {
                                return;
                            }
                            // findViewByPosition returns null when the group's row is not laid
                            // out, so the empty-log label is shown only for a visible row.
                            LinearLayout linearLayout = (LinearLayout) listviewRef.get().getLayoutManager().findViewByPosition(mGroupOrdinal);
                            if (linearLayout != null) {
                                TextView tvGroup = linearLayout.findViewById(R.id.tv_null_log);
                                tvGroup.setVisibility(View.VISIBLE);
                            }
                            // The group is still finished with the empty list, so it leaves its
                            // loading state even when its row was off screen.
                            listviewRef.get().onFinishLoadingGroup(mGroupOrdinal, list);
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // The bar is hidden whether or not a view is still attached.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (getView() != null) {
                            // The view gets the reference and position so it can finish loading
                            // that group with the parsed children itself.
                            getView().onData(new Gson().fromJson(response, CertLogChildListBeans.class), listviewRef, mGroupOrdinal);
                        }
                    }
                });
    }

}
