// Stand-in for RxEasyHttp's SimpleCallBack: only onSuccess and onError are left to the app.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
