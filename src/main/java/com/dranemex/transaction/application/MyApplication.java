package com.dranemex.transaction.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dranemex.transaction.net.UrlUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存实例（Constant、ToastUtils、LoginSp 在加载时就要用到），管理 Activity 栈，初始化网络和日志。
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private List<Activity> mActivityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 必须最先赋值：Constant 类加载时会读取它
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        EasyHttp.init(this);
        // 相对路径（如 api/user/login）都挂在这个地址上
        EasyHttp.getInstance().setBaseUrl(UrlUtils.BASE_URL);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }
}
