/*
 * Robolectric tests of the rules CFCAUtil keeps, run against StubCa. Every test calls install,
 * which makes a P10 under a PIN, has StubCa issue a dual certificate for DN and imports it. The
 * tests then check lookup by DN and usage, refusal of a mismatched import, signing and envelope
 * opening only under the right PIN, and that after changePin on both records only the new PIN
 * works.
 */
package com.dranemex.transaction.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranemex.transaction.stub.StubCa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

/**
 * The rules CFCAUtil's callers rest on, against the stand-in server's CA.
 */
@RunWith(RobolectricTestRunner.class)
public class CFCAUtilTest {

    /**
     * The subject of every certificate the tests import and the name every lookup uses.
     */
    private static final String DN = "CN=张三,O=测试公司";

    private static CFCAUtil util() {
        return CFCAUtil.getInstance();
    }

    /** what CAActivity and CAModel do: P10 under the PIN, the CA issues, the phone imports */
    private static StubCa.Issued install(String pin) throws Exception {
        String p10 = util().createP10(pin, CFCAPublicConstant.CERT_TYPE.CERT_SM2, CFCAPublicConstant.CERT_SYS.DUAL_CERT);
        assertNotNull(p10);
        StubCa.Issued issued = StubCa.issue(p10, DN);
        // The issue result carries the signing certificate, the encryption certificate and the
        // encryption key; the import must succeed because the signing certificate was issued from
        // this P10.
        assertTrue(util().importDoubleCertificate(issued.signCert, issued.encCert, issued.encKey));
        return issued;
    }

    private static String sign(String pin, String text) throws Exception {
        // Looks up the signing certificate by DN and usage on each call and signs the UTF-8 bytes;
        // a null result is what the tests read as a refused PIN.
        return util().signMessage(pin, text.getBytes("UTF-8"), CFCAPublicConstant.HASH_TYPE.HASH_SM3,
                CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, util().getCertBySubjectDn(DN, CFCAPublicConstant.KEY_USAGE.USAGE_SIGN));
    }

    @Test
    public void installedCertificateIsFoundOthersAreNot() throws Exception {
        assertNull(util().getCertBySubjectDn(DN));
        StubCa.Issued issued = install("123456");
        CFCACertificate cert = util().getCertBySubjectDn(DN);
        assertNotNull(cert);
        assertNotNull(util().getEncCertBySubjectDn(DN));
        assertTrue(util().getCertJson(cert, "1").contains(issued.serialNumber));
        // getCertJson includes the serial number for a certificate and gives an empty string for
        // null.
        assertEquals("", util().getCertJson(null, "1"));
        // issued by the CA but never imported here, and a title that is no DN
        StubCa.issue(util().createP10("123456", CFCAPublicConstant.CERT_TYPE.CERT_SM2,
                CFCAPublicConstant.CERT_SYS.DUAL_CERT), "CN=李四,O=测试公司");
        // A certificate issued by the CA but not imported is not found, and a title that is not a
        // DN gives null rather than an exception.
        assertNull(util().getCertBySubjectDn("CN=李四,O=测试公司"));
        assertNull(util().getCertBySubjectDn("某项目"));
        // an import whose signing certificate does not carry the pending key is refused
        StubCa.Issued other = StubCa.issue(util().createP10("1", CFCAPublicConstant.CERT_TYPE.CERT_SM2,
                CFCAPublicConstant.CERT_SYS.DUAL_CERT), DN);
        // issued.signCert carries the key of an earlier P10, not the one made just before other
        // was issued, so the import returns false instead of throwing.
        assertFalse(util().importDoubleCertificate(issued.signCert, other.encCert, other.encKey));
    }

    @Test
    public void wrongPinRefusesToSign() throws Exception {
        install("123456");
        // A wrong PIN gives null rather than an exception.
        assertNull(sign("654321", "待签名原文"));
        String signature = sign("123456", "待签名原文");
        assertEquals(DN, StubCa.verify(signature, "待签名原文"));
        // verify gives the signer's DN for the signed text and null for any other, so the
        // signature covers the text.
        assertNull(StubCa.verify(signature, "别的原文"));
    }

    @Test
    public void envelopesRoundTrip() throws Exception {
        install("123456");
        CFCACertificate enc = util().getCertBySubjectDn(DN, CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT);
        String cipher = util().encrypt("给服务端的数据".getBytes("UTF-8"), enc, CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_SM4);
        assertEquals("给服务端的数据", StubCa.open(cipher));
        String envelope = StubCa.envelope("给手机的数据", DN);
        // The envelope is opened with the encryption certificate under the PIN, and a wrong PIN
        // gives null.
        assertEquals("给手机的数据", util().decrypet("123456", envelope, enc));
        assertNull(util().decrypet("654321", envelope, enc));
    }

    @Test
    public void pinChangeKeepsCertificateUsableUnderNewPinOnly() throws Exception {
        install("123456");
        // A wrong old PIN returns false; the signing and encryption records are changed by
        // separate calls, so both are needed before the old PIN fails everywhere.
        assertFalse(util().changePin(util().getCertBySubjectDn(DN), "000000", "888888"));
        assertTrue(util().changePin(util().getCertBySubjectDn(DN), "123456", "888888"));
        assertTrue(util().changePin(util().getEncCertBySubjectDn(DN), "123456", "888888"));
        assertNull(sign("123456", "原文"));
        assertEquals(DN, StubCa.verify(sign("888888", "原文"), "原文"));
        String envelope = StubCa.envelope("数据", DN);
        // Envelope opening moves to the new PIN only because the encryption record was changed as
        // well.
        assertNull(util().decrypet("123456", envelope, util().getEncCertBySubjectDn(DN)));
        assertEquals("数据", util().decrypet("888888", envelope, util().getEncCertBySubjectDn(DN)));
    }
}
