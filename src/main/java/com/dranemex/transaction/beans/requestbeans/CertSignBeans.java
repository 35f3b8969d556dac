/*
 * Pairs factory_type, copied from Constant.factory_type when constructed, with a caCert string
 * that stays null until setCaCert; both fields can be read and replaced through their accessors.
 */
package com.dranemex.transaction.beans.requestbeans;

import com.dranemex.transaction.application.Constant;

public class CertSignBeans {

    private String factory_type;  //厂商类型
    private String caCert;


    public CertSignBeans() {
        factory_type= Constant.factory_type;

    }

    public String getFactory_type() {
        return factory_type;
    }

    public void setFactory_type(String factory_type) {
        this.factory_type = factory_type;
    }


    public String getCaCert() {
        return caCert;
    }

    public void setCaCert(String caCert) {
        this.caCert = caCert;
    }

}
