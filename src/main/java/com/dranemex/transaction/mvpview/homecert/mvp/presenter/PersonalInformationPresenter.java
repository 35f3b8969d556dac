/*
 * Backs the personal-information screen: saving profile changes, asking for camera and storage
 * permissions, opening the crop screen for a chosen photo, and uploading the cropped image. The
 * photo path runs in order. A granted permission request calls onTakePhoto or onOpenGallery on the
 * view. The picked image Uri goes to openClipActivity, and a RESULT_OK crop result given to
 * doTestCapPhoto is uploaded as a file. Profile changes and uploads both end in the view's onData,
 * carrying ChangeInfoBeans or UploadHeaderBeans.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.application.MyApplication;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.ChangeInfoBeans;
import com.dranemex.transaction.beans.responsebeans.UploadHeaderBeans;
import com.dranemex.transaction.mvpview.homecert.activity.ClipHeadPhotoActivity;
import com.dranemex.transaction.mvpview.homecert.activity.PersonalInformationActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.model.PersonalInformationModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.PersonalInformationView;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.headphoto.FileUtil;
import com.dranemex.transaction.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static android.app.Activity.RESULT_OK;

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationView> {

    private PersonalInformationModel personalInformationModel = new PersonalInformationModel();

    public void backData(Map<String, String> map, BaseActivity context) {
        // SimpleCallBack shows no progress dialog. Errors are printed and shown as a toast; the view
        // gets no callback.
        personalInformationModel.changeInfo(map, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    // The response is parsed as ChangeInfoBeans and delivered only while getView()
                    // is non-null.
                    getView().onData(new Gson().fromJson(response, ChangeInfoBeans.class));
                }

            }
        });

    }

    //密码
    public boolean isTest(String idCard, String userName) {
        // ID card number and user name are checked by the model. The boolean result is returned as
        // is.
        return personalInformationModel.isTest(idCard, userName);
    }

    /**
     * Camera plus read and write storage are requested together. RxPermissions.request emits a
     * single Boolean that is true only if all three are granted.
     */
    public void requestTakePhotoPermission(final PersonalInformationActivity mContext) {
        //调用相机、读写权限
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // If permission is refused, a toast is shown and the view is not told. If
                        // it is granted but no view is attached, nothing happens.
                        if (aBoolean) {
                            if (getView() != null) {
                                getView().onTakePhoto();
                            }

                        } else {
                            Toast.makeText(mContext, "没有必要的权限，请开启后进入", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 开启图册
     */
    public void requestGalleryPermission(final PersonalInformationActivity mContext) {
        // The gallery path asks for the two storage permissions only, not the camera.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (getView() != null) {
                                getView().onOpenGallery();

                            }

                        } else {
                            Toast.makeText(mContext, "没有必要的权限，请开启后进入", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }
    public void openClipActivity(Uri uri, PersonalInformationActivity mContext){
        // A null Uri returns at once without starting the crop screen.
        if (uri == null) {
            return;
        }
        try {

            Intent intent = new Intent();
            intent.setClass(mContext, ClipHeadPhotoActivity.class);
            intent.setData(uri);
            // The picked image Uri is set as the intent data for ClipHeadPhotoActivity. The
            // activity is started for a result under Constant.REQUEST_CROP_PHOTO.
            mContext.startActivityForResult(intent, Constant.REQUEST_CROP_PHOTO);
        } catch (Exception e) {
            // Any exception while starting the activity is only printed, so the caller sees no
            // error.
            e.printStackTrace();
        }
    }

    //裁剪完成进行上传操作
    public void doTestCapPhoto(final Context mContext, final Intent data, int resultCode) {
        // Any result code other than RESULT_OK, such as a cancelled crop, does nothing.
        if (resultCode == RESULT_OK) {
            // data is read only after the RESULT_OK check. A null Uri in it ends the method before
            // any file or network work.
            final Uri resultUri = data.getData();
            if (null == resultUri) {
                return;
            }
            // The Uri is turned into a file-system path by FileUtil using the application instance
            // rather than mContext.
            String realFilePathFromUri = FileUtil.getRealFilePathFromUri(MyApplication.getInstance(), resultUri);
            File testCapFile = new File(realFilePathFromUri);

            Logger.e(realFilePathFromUri);
            //上传 测试取景文件以及相关的信息
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                //开始上传

                Map<String, String> map = new HashMap<>();
                // Only the user id and API token go into the form fields. The cropped image
                // travels separately as testCapFile.
                map.put("user_id", UserUtils.getUserId());
                map.put("api_token", UserUtils.getApiToken());
                personalInformationModel.upload(map, testCapFile, new ProgressSubscriber<String>(mContext, NetProgressDialog.getDialog(mContext)) {
                    @Override
                    public void onError(ApiException e) {
                        // Failure handling is left to ProgressSubscriber, so the view gets no
                        // error callback.
                        super.onError(e);

                    }

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        if (getView()!=null){
                            // The upload reply is parsed as UploadHeaderBeans and reaches the same
                            // onData entry point as profile changes.
                            getView().onData(new Gson().fromJson(response, UploadHeaderBeans.class));
                        }

                    }
                });

            }

        }
    }
}
