// Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: the members the app calls.
package com.zhouyou.http;

import android.app.Application;

public final class EasyHttp {

    private static EasyHttp instance;
    private static Application context;
    private String baseUrl = "";

    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }
}
