/*
 * Inherits everything from BaseView and declares nothing further.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface UserAgreementView extends BaseView {

}
