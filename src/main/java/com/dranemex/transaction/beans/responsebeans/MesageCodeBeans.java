package com.dranemex.transaction.beans.responsebeans;

public class MesageCodeBeans {

    private int code;
    private String msg;
    // 短信验证码
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
