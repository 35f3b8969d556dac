// Stand-in for AgentWebConfig (com.just.agentweb): clearDiskCache deletes the WebView's cache folders of the app.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {

    /** WebView 在应用缓存目录下的缓存文件夹 */
    private static final String[] WEBVIEW_CACHE_DIRS = {"WebView", "org.chromium.android_webview", "webviewCache"};

    public static void clearDiskCache(Context context) {
        for (String name : WEBVIEW_CACHE_DIRS) {
            delete(new File(context.getCacheDir(), name));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
