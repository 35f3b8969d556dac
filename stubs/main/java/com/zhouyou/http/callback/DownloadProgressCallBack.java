// Stand-in for RxEasyHttp's DownloadProgressCallBack: byte progress, then the saved file's path.
package com.zhouyou.http.callback;

public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    /** 下载结果走 onComplete(path) */
    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onCompleted() {
    }

    /** contentLength 为 -1 表示服务器没给长度 */
    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);
}
