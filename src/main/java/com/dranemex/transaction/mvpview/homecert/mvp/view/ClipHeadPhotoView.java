/*
 * Marker extension of BaseView that contributes no methods of its own.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface ClipHeadPhotoView extends BaseView {

}
