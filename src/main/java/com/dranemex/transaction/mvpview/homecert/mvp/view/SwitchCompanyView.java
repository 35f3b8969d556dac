/*
 * Adds one callback receiving a GetComListBean, the same bean CertHomeView gets under another
 * method name.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;

public interface SwitchCompanyView extends BaseView {
    void onGetDateBack(GetComListBean getComListBean);
}
