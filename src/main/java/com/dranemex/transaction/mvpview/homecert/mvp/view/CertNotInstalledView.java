/*
 * Adds one callback to BaseView that receives an OrderListBean from its caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;

public interface CertNotInstalledView extends BaseView {
    void onGetDateBack(OrderListBean orderListBean);
}
