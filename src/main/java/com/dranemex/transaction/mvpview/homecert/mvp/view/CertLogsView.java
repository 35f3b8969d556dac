/*
 * Extends BaseView with three callbacks; two take an InstalledCertBean, and one takes child-list
 * data plus a target list and a group index.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.view.AsyncExpandableListView.async.AsyncExpandableListView;

import java.lang.ref.WeakReference;

public interface CertLogsView extends BaseView {

    /**
     * The list arrives as a WeakReference, so get() may return null once the list has been
     * collected; the int selects a group within that list.
     */
    void onData(CertLogChildListBeans certLogChildListBeans, WeakReference<AsyncExpandableListView<InstalledCertBean.DataBean, com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans.DataBean>> listviewRef, int mGroupOrdinal);

    void onLoadmoreData(InstalledCertBean certLogListBeans);

    void onRefreshData(InstalledCertBean certLogListBeans);
}
