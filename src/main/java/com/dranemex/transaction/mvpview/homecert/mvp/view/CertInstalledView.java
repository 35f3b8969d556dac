/*
 * Extends BaseView with two callbacks: one for an EasyResultBean result and one for an
 * InstalledCertBean.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;

public interface CertInstalledView extends BaseView {
    /**
     * Same signature as CertSwitchView.onUpdataBack.
     */
    void onUpdataBack(EasyResultBean resultBean);

    void onGetDateBack(InstalledCertBean installedCertBean);
}
