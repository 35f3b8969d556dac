/*
 * Request holder for dn and factory_type; the constructor copies Constant.factory_type, so each
 * new instance starts with that value, which setFactory_type can replace, while dn stays null
 * until setDn.
 */
package com.dranemex.transaction.beans.requestbeans;

import com.dranemex.transaction.application.Constant;

/**
 * 登录dn
 */

public class CertLoginBeans {

    private String dn;    //用户信息
    private String factory_type;  //厂商类型


    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public CertLoginBeans() {
        factory_type= Constant.factory_type;

    }

    public String getFactory_type() {
        return factory_type;
    }

    public void setFactory_type(String factory_type) {
        this.factory_type = factory_type;
    }

}
