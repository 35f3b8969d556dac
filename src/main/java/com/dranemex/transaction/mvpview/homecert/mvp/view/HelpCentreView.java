/*
 * Declares no members beyond those inherited from BaseView.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface HelpCentreView extends BaseView {

}
