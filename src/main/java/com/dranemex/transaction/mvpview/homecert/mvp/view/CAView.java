/*
 * Extends BaseView with three one-argument callbacks, each taking a different response bean type,
 * so an implementer tells the results apart by which method is called rather than by type checks.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.DownLoadBeans;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;

public interface CAView extends BaseView {
    void onData(CertDetailsBeans certDetailsBeans);

    void onDownloadData(DownLoadBeans downLoadBeans);

    void onDownloadCallBack(EasyResultBean resultBean);
}
