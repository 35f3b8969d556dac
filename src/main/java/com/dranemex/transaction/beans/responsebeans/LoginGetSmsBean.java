package com.dranemex.transaction.beans.responsebeans;

public class LoginGetSmsBean {

    // 200 成功
    private int code;
    private String message;
    // token 或验证串
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
