/*
 * Adds one callback to BaseView that receives a GetAdminListBean from its caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;

public interface AdminInfoView extends BaseView {
    void onGetDateBack(GetAdminListBean getAdminListBean);
}
