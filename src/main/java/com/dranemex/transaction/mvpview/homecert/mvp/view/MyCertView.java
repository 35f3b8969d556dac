/*
 * Extends BaseView with two callbacks, one delivering an InstalledCertBean and one an
 * OrderListBean, the same bean types CertInstalledView and CertNotInstalledView receive.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;

public interface MyCertView extends BaseView {
    void onGetInstalledDataBack(InstalledCertBean installedCertBean);

    void onGetUnistallDateBack(OrderListBean orderListBean);
}
