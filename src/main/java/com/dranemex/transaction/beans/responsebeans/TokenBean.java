/*
 * Same shape as CompanyCodeBean: Code, ErrMsg, Data and LingPai with plain accessors, where Code
 * reads 0 and the strings read null until set; the setters assign without this. because each
 * parameter differs from its field by case.
 */
package com.dranemex.transaction.beans.responsebeans;

public class TokenBean {

    private String LingPai;
    private int Code;
    private String ErrMsg;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getLingPai() {
        return LingPai;
    }

    public void setLingPai(String lingPai) {
        LingPai = lingPai;
    }
}
