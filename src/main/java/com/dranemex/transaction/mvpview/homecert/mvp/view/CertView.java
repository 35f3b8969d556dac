/*
 * Extends BaseView with two callbacks, one receiving an InstalledCertBean and the other a
 * SelectCertScanBeans, each under its own method name.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.SelectCertScanBeans;

public interface CertView extends BaseView {
    void onCertListData(InstalledCertBean installedCertBean);

    void onRequestScanData(SelectCertScanBeans selectCertScanBeans);
}
