/*
 * Adds one callback to BaseView that receives a GetComListBean from its caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;

public interface CertHomeView extends BaseView {
    void onGetComListBack(GetComListBean getComListBean);
}
