// Stand-in for RxEasyHttp's ApiException: a failed connection or a non-200 status.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
