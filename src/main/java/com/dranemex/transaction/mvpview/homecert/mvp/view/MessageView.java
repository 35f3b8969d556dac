/*
 * Extends BaseView with two callbacks that both take a MessagesBeans; only the method called tells
 * them apart.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;

public interface MessageView extends BaseView {
    void onRefreshData(MessagesBeans messagesBeans);

    void onLoadmoreData(MessagesBeans messagesBeans);
}
