/*
 * Launches the camera to write a photo into a given file, and builds file URIs that other apps can
 * open. From API 24 on, these URIs are FileProvider content URIs. UpdateAppUtils also uses
 * getUriForFile to hand a downloaded apk to the installer.
 */
package com.dranemex.transaction.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dranemex.transaction.application.Constant;

import java.io.File;

public class CameraUtil {

    /** FileProvider 的 authority，与清单里的 provider 一致（路径见 res/xml/file_paths.xml） */
    public static final String FILE_PROVIDER = "com.dranemex.transaction.fileprovider";

    /** 是否有可用的存储卡 */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 打开相机拍照，照片写到 file；结果在 onActivityResult 的 Constant.REQUEST_CAPTURE 里取。
     * 7.0 及以上不能直接给出 file:// 地址，要通过 FileProvider 授权给相机（见 getUriForFile）。
     */
    public static void version24(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without these grant flags, the camera app gets no read or write access to the content
        // URI passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file));
        activity.startActivityForResult(intent, Constant.REQUEST_CAPTURE);
    }

    /** 给别的应用用的文件地址：7.0 及以上用 FileProvider 的 content:// 地址，以下用 file:// 地址 */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The file must lie under a path the provider is configured for, or FileProvider
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        }
        return Uri.fromFile(file);
    }
}
