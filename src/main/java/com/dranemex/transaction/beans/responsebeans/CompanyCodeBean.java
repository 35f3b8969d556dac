/*
 * Response holder for an int Code, ErrMsg, Data and LingPai, each with a plain getter and setter;
 * Code reads 0 until set, and the three strings read null until set.
 */
package com.dranemex.transaction.beans.responsebeans;

public class CompanyCodeBean {

    private int Code;
    private String ErrMsg;
    private String Data;
    private String LingPai;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        this.ErrMsg = errMsg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        this.Data = data;
    }

    public String getLingPai() {
        return LingPai;
    }

    public void setLingPai(String lingPai) {
        this.LingPai = lingPai;
    }
}
