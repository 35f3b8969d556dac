/*
 * Response holder for LingPai, an int Code, Message and Data, each with a getter and setter; the
 * setters assign without this. because each parameter differs from its field by case.
 */
package com.dranemex.transaction.beans.responsebeans;

public class LoginBean {

    private String LingPai;
    private int Code;
    private String Message;
    private String Data;

    public void setData(String data) {
        Data = data;
    }

    public String getData() {
        return Data;
    }

    public void setLingPai(String lingPai) {
        LingPai = lingPai;
    }

    public String getLingPai() {
        return LingPai;
    }


    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


}
