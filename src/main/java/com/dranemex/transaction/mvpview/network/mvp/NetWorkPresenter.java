/*
 * Presenter for NetWorkView that owns a NetWorkModel and adds nothing beyond BasePresenter.
 */
package com.dranemex.transaction.mvpview.network.mvp;

import com.dranemex.transaction.base.BasePresenter;

public class NetWorkPresenter extends BasePresenter<NetWorkView> {

    private NetWorkModel model = new NetWorkModel();
}
