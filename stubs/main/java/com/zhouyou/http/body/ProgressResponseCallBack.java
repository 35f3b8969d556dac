// Stand-in for RxEasyHttp's upload progress callback (called on the request thread as the file is written).
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
