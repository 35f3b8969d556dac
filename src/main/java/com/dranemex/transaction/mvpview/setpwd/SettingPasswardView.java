/*
 * Callback through which the presenter hands the parsed login reply to the password screen.
 */
package com.dranemex.transaction.mvpview.setpwd;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.LoginBeans;

public interface SettingPasswardView extends BaseView {

    void onLoginData(LoginBeans loginBeans);

}
