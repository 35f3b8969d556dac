/*
 * Extends BaseView with two callbacks, one for a DealMessageBeans and one for a
 * MessageDetailsBeans, so the two results arrive separately.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.DealMessageBeans;
import com.dranemex.transaction.beans.responsebeans.MessageDetailsBeans;

public interface MessageDetailsView extends BaseView {
    void onData(DealMessageBeans dealMessageBeans);

    void onMessageData(MessageDetailsBeans messageDetailsBeans);
}
