/*
 * Callbacks the presenter uses to hand parsed server replies back to the forgot-password screen,
 * one per request type.
 */
package com.dranemex.transaction.mvpview.forgetpwd;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;

/**
 * View - 忘记密码界面
 *
 */
public interface ForgetPwdView extends BaseView{
    void onRequestCodeData(MesageCodeBeans requestCodeBeans);
    void onSmsCheckData(SmsCheakBeans smsCheakBeans);
}
