/*
 * Extends BaseView with two callbacks, one receiving an SmsCheakBeans and the other a
 * MesageCodeBeans, each under its own method.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;

public interface VerifyMsgView extends BaseView {
    void onSmsCheckData(SmsCheakBeans smsCheakBeans);

    void onRequestCodeData(MesageCodeBeans mesageCodeBeans);
}
