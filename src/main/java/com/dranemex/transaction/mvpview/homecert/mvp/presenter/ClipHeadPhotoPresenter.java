/*
 * Takes the region selected in a ClipViewLayout, writes it as a JPEG into the activity's cache
 * directory and returns its file Uri as the activity result before finishing the activity. The
 * model is created, but the whole flow runs in generateUriAndReturn.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.activity.ClipHeadPhotoActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.model.ClipHeadPhotoModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ClipHeadPhotoView;
import com.dranemex.transaction.view.headphoto.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipHeadPhotoPresenter extends BasePresenter<ClipHeadPhotoView> {
    private ClipHeadPhotoModel model;
    public ClipHeadPhotoPresenter(){
        model = new ClipHeadPhotoModel();
    }

    public void generateUriAndReturn(ClipHeadPhotoActivity clipHeadPhotoActivity, ClipViewLayout clipViewLayout) {
        // clip() yields the cropped bitmap; a null result is logged and the activity stays open
        // with no result.
        Bitmap bitmap = clipViewLayout.clip();
        if(bitmap==null){
            Log.e("android","zoomedCropBitmap == null");
            return;
        }
        // A millisecond timestamp prefix gives each crop its own name, for example
        // 12345_temp_photo.jpg, so earlier files are not overwritten.
        String fileName = System.currentTimeMillis()+"_temp_photo.jpg";
        File file = new File(clipHeadPhotoActivity.getCacheDir(),fileName);
        // A file Uri lets the ContentResolver open the cache file for writing.
        Uri uri = Uri.fromFile(file);

        if(uri!=null){
            OutputStream outputStream = null;
            try {
                outputStream = clipHeadPhotoActivity.getContentResolver().openOutputStream(uri);
                if(outputStream!=null){
                    //默认90
                    bitmap.compress(Bitmap.CompressFormat.JPEG,90,outputStream);
                }
            } catch (IOException e) {
                Log.e("android","Cannot open file: "+uri,e);
                // No file was written, so no result is set and the activity stays open.
                return;
            } finally {
                if(outputStream != null){
                    try {
                        // A failure while closing is only printed, and the result is still set
                        // afterward.
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The result is set only after the stream is closed and written without error, so the
            // file is complete when the caller reads it.
            Intent intent = new Intent();
            // The caller reads the cropped file's location from the returned Intent's data.
            intent.setData(uri);
            clipHeadPhotoActivity.setResult(clipHeadPhotoActivity.RESULT_OK,intent);
            clipHeadPhotoActivity.finish();
        }
    }

}
