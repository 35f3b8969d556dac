/*
 * Adds one callback to BaseView carrying a SelectCertFunctionBeans plus three String arguments
 * named status, type and value.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.SelectCertFunctionBeans;

public interface SelectCertView extends BaseView {
    void onCertFunctionData(SelectCertFunctionBeans selectCertFunctionBeans,
                            String status, String type, String value);
}
