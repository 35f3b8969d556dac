/*
 * Extends BaseView with two callbacks that both take a CertLogChildListBeans, so only the method
 * chosen, not the argument type, distinguishes the two results.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;

public interface CertLogDetailListView extends BaseView {
    void onLoadmoreData(CertLogChildListBeans certLogChildListBeans);

    void onRefreshData(CertLogChildListBeans certLogChildListBeans);
}
