/*
 * Wraps a single action string that is fixed at construction and has no accessors.
 */
package com.dranemex.transaction.beans.requestbeans;

public class GetSmsBean {

    //获取短信验证码请求参数

    private String action;

    public GetSmsBean(String action) {
        this.action = action;
    }
}
