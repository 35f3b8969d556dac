/*
 * Holds certName and certSubjectDn, set only by the constructor; the class declares no accessors.
 */
package com.dranemex.transaction.beans.requestbeans;

public class H5CertBean {

    //通过H5端传来的参数
    private String certName;
    private String certSubjectDn;


    public H5CertBean(String certName, String certSubjectDn) {
        this.certName = certName;
        this.certSubjectDn = certSubjectDn;
    }
}
