/*
 * Runs an in-app update through a builder: from takes the Activity, the setters fill fields, and
 * update compares server and installed versions before showing a ConfirmDialog. Confirming calls
 * download. That either hands apkPath to a browser, or fetches the file with EasyHttp into the
 * app's external Downloads directory and then opens the system installer. Progress goes to an
 * optional dialog and notification. A forced update can't be skipped: its dialog can't be
 * cancelled, and declining finishes the activity.
 */
package com.dranemex.transaction.utils.appupdate.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.dranemex.transaction.utils.AppUtils;
import com.dranemex.transaction.utils.CameraUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.appupdate.Callback;
import com.dranemex.transaction.utils.appupdate.ConfirmDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;

/**
 * 版本更新：需要更新时弹出 ConfirmDialog（更新内容 + 版本号），确定后下载安装包并打开安装界面。
 * 强制更新时弹框不能用返回键关闭，点取消会结束当前页面，下载时显示不可取消的进度框；
 * showNotification 时在通知栏显示下载进度。
 */
public class UpdateAppUtils {
    /** 按版本名检测：服务器版本名与本地不同就更新 */
    public static final int CHECK_BY_VERSION_NAME = 1001;
    /** 按版本号检测：服务器版本号大于本地才更新 */
    public static final int CHECK_BY_VERSION_CODE = 1002;
    /** 在应用内下载并安装 */
    public static final int DOWNLOAD_BY_APP = 1003;
    /** 交给浏览器下载 */
    public static final int DOWNLOAD_BY_BROWSER = 1004;

    /**
     * Channel id for the progress notification on Android O and later.
     */
    private static final String CHANNEL_ID = "app_update";
    /**
     * A fixed id makes each progress refresh replace the same notification, and lets cancel remove
     * it.
     */
    private static final int NOTIFY_ID = 1003;

    private Activity activity;
    /**
     * The default is to compare by version name and to download inside the app unless the builder
     * changes these.
     */
    private int checkBy = CHECK_BY_VERSION_NAME;
    /**
     * This stays 0 unless set, so a version-code check then finds no update for any installed code
     * of 0 or more.
     */
    private int serverVersionCode;
    private String serverVersionName = "";
    /**
     * This is the download URL for both download modes and must be set before the user confirms.
     */
    private String apkPath;
    private boolean showNotification;
    private String updateInfo = "";
    private int downloadBy = DOWNLOAD_BY_APP;
    private boolean isForce;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        // Null becomes "" so update can call equals on it without a null check.
        this.serverVersionName = serverVersionName == null ? "" : serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo == null ? "" : updateInfo;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /** 需要更新就弹出确认框，否则什么也不做 */
    public void update() {
        // For example, server code 12 against installed 11 updates. By name, "1.2.0" against
        // "1.1.0" updates, and so does "1.0.9", because any difference counts.
        boolean needUpdate = checkBy == CHECK_BY_VERSION_CODE
                ? serverVersionCode > AppUtils.getVerCode(activity)
                : !serverVersionName.equals(AppUtils.getVerName(activity));
        if (!needUpdate) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, new Callback() {
            @Override
            public void callback(int i) {
                // Value 1 starts the download. Any other value is a decline, which finishes the
                // activity only for a forced update.
                if (i == 1) {
                    download();
                } else if (isForce) {
                    activity.finish();
                }
            }
        });
        dialog.setContent(updateInfo, serverVersionName);
        // A forced update's dialog cannot be dismissed with the back key, so the user has to pick
        // a button.
        dialog.setCancelable(!isForce);
        dialog.show();
    }

    private void download() {
        if (downloadBy == DOWNLOAD_BY_BROWSER) {
            // The browser path returns before any file or progress setup, because the browser does
            // the download.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, which is the case
        // the toast reports.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            ToastUtils.getInstance().showToast("未找到存储卡，无法下载");
            return;
        }
        // The name includes the server version, as in update_1.2.0.apk, and an old file with that
        // name is deleted so the download starts fresh.
        final File apk = new File(dir, "update_" + serverVersionName + ".apk");
        if (apk.exists()) {
            apk.delete();
        }
        // Only a forced update gets a blocking progress dialog; otherwise progress appears only in
        // the notification, if that was requested.
        final ProgressDialog dialog = isForce ? new ProgressDialog(activity) : null;
        if (dialog != null) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("版本更新");
            dialog.setMessage("正在下载...");
            dialog.setMax(100);
            dialog.setCancelable(false);
        }
        final NotificationManager manager = showNotification
                ? (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        // The builder exists only when a manager was obtained, so testing builder before using
        // manager below is enough.
        final NotificationCompat.Builder builder = manager == null ? null : createNotification(manager);
        EasyHttp.downLoad(apkPath)
                .savePath(dir.getAbsolutePath() + File.separator)
                .saveName(apk.getName())
                .execute(new DownloadProgressCallBack<String>() {
                    // Starting below every real percentage makes the first update always reach the
                    // dialog and the notification.
                    private int lastProgress = -1;

                    @Override
                    public void onStart() {
                        if (dialog != null) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // For example, 3,500,000 of 7,000,000 bytes gives 50, and an unknown
                        // length of 0 or less shows 0. Multiplying before dividing, in long
                        // arithmetic, keeps whole percentages accurate.
                        int progress = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                        // Repeated percentages are skipped, so the notification is rebuilt at most
                        // once per distinct value.
                        if (progress == lastProgress) {
                            return;
                        }
                        lastProgress = progress;
                        if (dialog != null) {
                            dialog.setProgress(progress);
                        }
                        if (builder != null) {
                            builder.setProgress(100, progress, false).setContentText(progress + "%");
                            manager.notify(NOTIFY_ID, builder.build());
                        }
                    }

                    @Override
                    public void onComplete(String path) {
                        // The progress UI is cleared before the installer opens, and the file
                        // passed to install is the one that savePath and saveName above point to.
                        finish();
                        install(apk);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the progress UI is cleared and a toast is shown; the confirm
                        // dialog is not reopened.
                        finish();
                        ToastUtils.getInstance().showToast("下载失败");
                    }

                    // Completion and error both call this, so both paths dismiss the dialog and
                    // remove the ongoing notification.
                    private void finish() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (manager != null) {
                            manager.cancel(NOTIFY_ID);
                        }
                    }
                });
    }

    private NotificationCompat.Builder createNotification(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O, and creating the same channel id
            // again on a later download is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing stops the notification from being swiped away during the download, and
        // only-alert-once stops each progress refresh from alerting again.
        return new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载 V" + serverVersionName)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    /** 打开系统安装界面；7.0 及以上通过 FileProvider 授权读取 */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(CameraUtil.getUriForFile(activity, apk), "application/vnd.android.package-archive");
        // The read grant lets the installer open the FileProvider URI on API 24 and later, and
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
