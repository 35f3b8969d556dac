/*
 * Callback through which the presenter hands the parsed reset-password reply to its screen.
 */
package com.dranemex.transaction.mvpview.resetpwd;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.ResetPwdBeans;

public interface ResetPwdView extends BaseView {

    void onData(ResetPwdBeans resetPwdBeans);

}
