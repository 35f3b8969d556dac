/*
 * Extends BaseView with three single-bean callbacks; onGetComListBack matches CertHomeView's
 * method exactly, so a class implementing both interfaces needs only one such method.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.beans.responsebeans.LogAndCertNumBeans;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;

public interface CertFragmentView extends BaseView {
    void onData(LogAndCertNumBeans logAndCertNumBeans);

    void onGetComListBack(GetComListBean getComListBean);

    void onMessageData(MessagesBeans messagesBeans);

}
