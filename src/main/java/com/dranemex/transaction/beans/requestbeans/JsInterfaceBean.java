/*
 * Mutable holder of seven strings, filled through setters and read through getters. There is no
 * constructor, so each field is null until its setter runs. The fields are package-private, so
 * classes in the same package can also read and write them directly.
 */
package com.dranemex.transaction.beans.requestbeans;

public class JsInterfaceBean {

    String userId;
    String type;
    String userCode;
    String usetType;
    String userName;
    String LingPai;
    String privateKey;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUsetType(String usetType) {
        this.usetType = usetType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLingPai(String lingPai) {
        // The parameter differs from the field only by case, so the assignment reaches the field
        // without this.
        LingPai = lingPai;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUsetType() {
        return usetType;
    }

    public String getUserName() {
        return userName;
    }

    public String getLingPai() {
        return LingPai;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
