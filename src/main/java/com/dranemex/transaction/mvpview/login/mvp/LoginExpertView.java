/*
 * Callbacks that LoginExpertPresenter calls with the Gson-parsed reply for login, SMS send, login
 * check and SMS check, each only on success and while the view is attached.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.LoginBeans;
import com.dranemex.transaction.beans.responsebeans.LoginCheckingBeans;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;

public interface LoginExpertView extends BaseView {
    void onLogin(LoginBeans loginBeans);

    void onGetMsg(MesageCodeBeans mesageCodeBeans);

    void onLoginCheckData(LoginCheckingBeans beans);

    void onSmsCheckData(SmsCheakBeans smsCheakBeans);
}
