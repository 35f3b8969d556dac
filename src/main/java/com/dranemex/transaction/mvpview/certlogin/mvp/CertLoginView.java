/*
 * Callbacks the presenter invokes on the certificate login screen, one for each request's reply:
 * the challenge, the login token, the permission data and the certificate list.
 */
package com.dranemex.transaction.mvpview.certlogin.mvp;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.LoginGetSmsBean;

public interface CertLoginView extends BaseView {

    void onSmsCode(LoginGetSmsBean loginGetSmsBean);

    void onLogin(LoginGetSmsBean loginGetSmsBean);

    void onPermission(CertLoginBean certLoginBean);

    void onCertListData(InstalledCertBean bean);
}
