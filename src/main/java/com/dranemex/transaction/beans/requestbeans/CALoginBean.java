/*
 * The request values are set only by the constructor; no getters or setters exist, so outside code
 * reaches them only by reflection.
 */
package com.dranemex.transaction.beans.requestbeans;

public class CALoginBean {

    //CA登录请求参数

    private String action;
    private String yanZhengMa;
    private String ca_Name;
    private String signedString;

    public CALoginBean(String action, String yanZhengMa, String ca_Name, String signedString) {
        this.action = action;
        this.yanZhengMa = yanZhengMa;
        this.ca_Name = ca_Name;
        this.signedString = signedString;
    }
}
