/*
 * Reports the device model and a device id. The id is ANDROID_ID when that is available, and
 * otherwise a random UUID saved through SharedPrefrencesUtil.
 */
package com.dranemex.transaction.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /** 设备型号，如 Pixel 3 */
    public static String getDEviceType() {
        return Build.MODEL;
    }

    /**
     * 本机标识：ANDROID_ID；取不到时用第一次生成后存在 "userData" 里的 UUID（退出登录不清除），
     * 所以总不为空。
     */
    public static String getDEviceid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SharedPrefrencesUtil.getData(context, "userData", "device_id", "");
        if (TextUtils.isEmpty(id)) {
            // Removing the dashes leaves 32 hex characters, and saving the id at once makes later
            // calls return the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPrefrencesUtil.saveData(context, "userData", "device_id", id);
        }
        return id;
    }
}
