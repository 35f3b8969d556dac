/*
 * Request holder for five strings; the constructor sets each one, and each can then be read and
 * replaced through a getter and setter pair.
 */
package com.dranemex.transaction.beans.requestbeans;

public class RequestLoginBean {

    private String UserCode;
    private String LingPai;
    private String UserType;
    private String xtType;
    private String pubkey_client;


    public RequestLoginBean(String userCode, String lingPai, String userType, String xtType, String pubkey_client) {
        UserCode = userCode;
        LingPai = lingPai;
        UserType = userType;
        // Only xtType and pubkey_client need this., because their parameters share the field names
        // exactly; the other three parameters differ from their fields by the case of the first
        // letter.
        this.xtType = xtType;
        this.pubkey_client = pubkey_client;
    }

    public String getUserCode() {
        return UserCode;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is what makes the assignment reach
     * the field.
     */
    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getLingPai() {
        return LingPai;
    }

    public void setLingPai(String LingPai) {
        this.LingPai = LingPai;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getXtType() {
        return xtType;
    }

    public void setXtType(String xtType) {
        this.xtType = xtType;
    }

    public String getPubkey_client() {
        return pubkey_client;
    }

    public void setPubkey_client(String pubkey_client) {
        this.pubkey_client = pubkey_client;
    }

}
