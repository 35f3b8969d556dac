/*
 * Login request holding action, userCode and password, set only by the constructor and exposing no
 * accessors.
 */
package com.dranemex.transaction.beans.requestbeans;

public class LoginBean {
    // 登录请求参数

    private String action;

    private String userCode;
    private String password;

    public LoginBean(String action, String userCode, String password) {
        this.action = action;
        this.userCode = userCode;
        this.password = password;
    }
}
