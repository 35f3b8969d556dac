/*
 * Extends BaseView with two bean callbacks and two argument-free ones.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.ChangeInfoBeans;
import com.dranemex.transaction.beans.responsebeans.UploadHeaderBeans;

public interface PersonalInformationView extends BaseView {
    /**
     * onData is overloaded, so a call passing a bare null is ambiguous and must cast to
     * ChangeInfoBeans or UploadHeaderBeans.
     */
    void onData(ChangeInfoBeans data);

    void onOpenGallery();

    void onTakePhoto();

    void onData(UploadHeaderBeans data);
}
