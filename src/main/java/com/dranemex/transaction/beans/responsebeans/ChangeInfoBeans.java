package com.dranemex.transaction.beans.responsebeans;

public class ChangeInfoBeans {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
