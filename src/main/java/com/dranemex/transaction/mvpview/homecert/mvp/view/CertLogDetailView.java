/*
 * Extends BaseView with two callbacks, one taking a CertLogDetailsBeans and one a
 * CertLogChildListBeans.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.beans.responsebeans.CertLogDetailsBeans;

public interface CertLogDetailView extends BaseView {
    void onData(CertLogDetailsBeans certLogDetailsBeans);

    /**
     * Takes the same bean type as both CertLogDetailListView callbacks.
     */
    void onDeleteData(CertLogChildListBeans certLogChildListBeans);
}
