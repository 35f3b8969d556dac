/*
 * Adds nothing to BaseView; implementers only meet BaseView's contract.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface ContactUsView extends BaseView {

}
