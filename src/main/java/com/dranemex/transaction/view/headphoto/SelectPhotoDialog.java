/*
 * Bottom-anchored dialog offering three choices: take a photo, pick one from the gallery, or
 * cancel. onCreate inflates the layout, stretches the window to full width at the bottom of the
 * screen, and routes all three buttons to onClick. onClick hands each tap to the listener
 * registered through the matching setter. Because onClick reads the fields only at tap time, the
 * setters work whether they are called before or after the dialog is shown.
 */
package com.dranemex.transaction.view.headphoto;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dranemex.transaction.R;

/**
 * 底部弹出的选择头像方式：拍照、相册、取消。点击只回调对应的 listener，由调用方关闭弹框；
 * 取消没有设置 listener 时直接关闭。
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    private CancelListener cancelListener;
    private TakePhotolListener takePhotolListener;
    private GalleryListener galleryListener;

    public SelectPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework only accepts window feature requests before content is set, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_photo_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with wrap-content height makes the sheet span the screen edge to edge
            // while being only as tall as its buttons.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.select_photo_take).setOnClickListener(this);
        findViewById(R.id.select_photo_gallery).setOnClickListener(this);
        findViewById(R.id.select_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If no listener is set for take or gallery, the tap is ignored and the dialog stays open.
        if (id == R.id.select_photo_take) {
            if (takePhotolListener != null) {
                takePhotolListener.takePhoto();
            }
        } else if (id == R.id.select_photo_gallery) {
            if (galleryListener != null) {
                galleryListener.gallery();
            }
        } else if (id == R.id.select_photo_cancel) {
            if (cancelListener != null) {
                cancelListener.cancel();
            } else {
                dismiss();
            }
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTakePhotolListener(TakePhotolListener takePhotolListener) {
        this.takePhotolListener = takePhotolListener;
    }

    public void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public interface CancelListener {
        void cancel();
    }

    public interface TakePhotolListener {
        void takePhoto();
    }

    public interface GalleryListener {
        void gallery();
    }
}
