// Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: the members the app calls.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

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

    /** GET，参数放在查询串里 */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** POST，参数按表单提交；带文件时改为 multipart，upJson 时发 JSON */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** 下载文件到 savePath/saveName */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }
}
