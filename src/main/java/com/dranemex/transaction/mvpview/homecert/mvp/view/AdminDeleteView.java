/*
 * Adds two callbacks to BaseView: one takes an EasyResultBean result and one takes a
 * GetAdminListBean.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;

public interface AdminDeleteView extends BaseView {
    void onResultBean(EasyResultBean resultBean);

    /**
     * Same signature as AdminInfoView.onGetDateBack, so a class implementing both interfaces
     * satisfies both with one method.
     */
    void onGetDateBack(GetAdminListBean getAdminListBean);
}
