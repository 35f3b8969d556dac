/*
 * Reads this app's version name and version code through one shared package lookup, mapping a
 * failed lookup to "" or 0 so callers never get null.
 */
package com.dranemex.transaction.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /** 版本名，如 1.1.0；取不到时为 "" */
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 版本号（versionCode）；取不到时为 0 */
    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null only when the lookup throws NameNotFoundException; both public methods turn
     * that into their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
