// Stand-in for the certificate authority behind the backend: issues the app's dual certificates, escrows the encryption keys,
// checks the app's signatures and makes/opens its envelopes. Plain JVM + BouncyCastle; the root key is made fresh per JVM.
package com.dranemex.transaction.stub;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The CA side of the stand-in server. Formats match the phone's SDK stand-in (cfca.mobile.scap.SCAP):
 * certificates are base64 DER; encKey is the encryption key's PKCS#8 SM2-encrypted (C1C3C2) to the signing
 * public key; an envelope is base64 DER SEQUENCE { INTEGER recipient serial, OCTET STRING SM2-encrypted SM4 key,
 * OCTET STRING iv (12), OCTET STRING SM4-GCM ciphertext }; signatures are PKCS#7 attached, SM3withSM2.
 */
public final class StubCa {

    private static final Provider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;
    private static final X500Name ROOT_NAME = new X500Name("CN=Stub Root CA,O=Stub");
    private static final KeyPair ROOT_KEY = newKeyPair();
    /** issued signing certificates by serial */
    private static final Map<BigInteger, X509CertificateHolder> SIGN_CERTS = new HashMap<>();
    /** escrowed encryption keys (PKCS#8) by encryption certificate serial */
    private static final Map<BigInteger, byte[]> ENC_KEYS = new HashMap<>();
    /** latest encryption certificate per subject */
    private static final Map<X500Name, X509CertificateHolder> ENC_CERTS = new HashMap<>();

    private StubCa() {
    }

    /** issues from the app's P10 (base64 DER) a signing certificate with subjectDn, and an encryption key pair + certificate for the same subject; the encryption private key is kept (escrow) */
    public static synchronized Issued issue(String p10Base64, String subjectDn) throws Exception {
        PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(decode(p10Base64));
        if (!p10.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(p10.getSubjectPublicKeyInfo()))) {
            throw new IllegalArgumentException("bad P10 signature");
        }
        X500Name subject = new X500Name(subjectDn);
        X509CertificateHolder sign = certificate(subject, p10.getSubjectPublicKeyInfo(),
                KeyUsage.digitalSignature | KeyUsage.nonRepudiation);
        KeyPair encKey = newKeyPair();
        X509CertificateHolder enc = certificate(subject, SubjectPublicKeyInfo.getInstance(encKey.getPublic().getEncoded()),
                KeyUsage.keyEncipherment | KeyUsage.dataEncipherment);
        SIGN_CERTS.put(sign.getSerialNumber(), sign);
        ENC_KEYS.put(enc.getSerialNumber(), encKey.getPrivate().getEncoded());
        ENC_CERTS.put(subject, enc);

        SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
        sm2.init(true, new ParametersWithRandom(PublicKeyFactory.createKey(p10.getSubjectPublicKeyInfo()), RANDOM));
        byte[] pkcs8 = encKey.getPrivate().getEncoded();
        Issued issued = new Issued();
        issued.signCert = encode(sign.getEncoded());
        issued.encCert = encode(enc.getEncoded());
        issued.encKey = encode(sm2.processBlock(pkcs8, 0, pkcs8.length));
        issued.serialNumber = sign.getSerialNumber().toString(16).toUpperCase();
        return issued;
    }

    public static final class Issued {
        public String signCert, encCert, encKey, serialNumber;
    }

    /** checks a base64 PKCS#7 attached signature made by the app: valid, by a certificate this CA issued, over exactly expectedContent; returns the signer's subject DN or null */
    public static synchronized String verify(String pkcs7Base64, String expectedContent) {
        try {
            CMSSignedData signed = new CMSSignedData(decode(pkcs7Base64));
            CMSTypedData content = signed.getSignedContent();
            if (content == null || signed.getSignerInfos().size() != 1) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            content.write(out);
            if (!Arrays.equals(out.toByteArray(), expectedContent.getBytes("UTF-8"))) {
                return null;
            }
            SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
            X509CertificateHolder cert = SIGN_CERTS.get(signer.getSID().getSerialNumber());
            if (cert == null || !cert.getIssuer().equals(signer.getSID().getIssuer()) || !cert.isValidOn(new Date())
                    || !GMObjectIdentifiers.sm3.getId().equals(signer.getDigestAlgOID())
                    || !signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(cert))) {
                return null;
            }
            return cert.getSubject().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** an envelope of data to the encryption certificate issued for subjectDn, as CFCAUtil.decrypet opens it (null if none issued) */
    public static synchronized String envelope(String data, String subjectDn) {
        try {
            X509CertificateHolder cert = ENC_CERTS.get(new X500Name(subjectDn));
            if (cert == null) {
                return null;
            }
            byte[] key = new byte[16];
            byte[] iv = new byte[12];
            RANDOM.nextBytes(key);
            RANDOM.nextBytes(iv);
            SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
            sm2.init(true, new ParametersWithRandom(PublicKeyFactory.createKey(cert.getSubjectPublicKeyInfo()), RANDOM));
            return encode(new DERSequence(new ASN1Encodable[]{
                    new ASN1Integer(cert.getSerialNumber()),
                    new DEROctetString(sm2.processBlock(key, 0, key.length)),
                    new DEROctetString(iv),
                    new DEROctetString(sm4(true, key, iv, data.getBytes("UTF-8")))}).getEncoded());
        } catch (Exception e) {
            return null;
        }
    }

    /** opens an envelope that CFCAUtil.encrypt made to a certificate this CA issued (with the escrowed key); null if it can't */
    public static synchronized String open(String envelopeBase64) {
        try {
            ASN1Sequence seq = ASN1Sequence.getInstance(decode(envelopeBase64));
            byte[] pkcs8 = ENC_KEYS.get(ASN1Integer.getInstance(seq.getObjectAt(0)).getValue());
            if (pkcs8 == null) {
                return null;
            }
            SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
            sm2.init(false, PrivateKeyFactory.createKey(pkcs8));
            byte[] wrapped = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
            byte[] key = sm2.processBlock(wrapped, 0, wrapped.length);
            return new String(sm4(false, key, ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets(),
                    ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets()), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static X509CertificateHolder certificate(X500Name subject, SubjectPublicKeyInfo publicKey, int keyUsage)
            throws Exception {
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(ROOT_NAME, new BigInteger(63, RANDOM).setBit(62),
                new Date(now - DAY), new Date(now + 365 * DAY), subject, publicKey);
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(keyUsage));
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        return builder.build(new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(ROOT_KEY.getPrivate()));
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
            generator.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] iv, byte[] in) throws Exception {
        GCMModeCipher cipher = GCMBlockCipher.newInstance(new SM4Engine());
        cipher.init(encrypt, new AEADParameters(new KeyParameter(key), 128, iv));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        len += cipher.doFinal(out, len);
        return Arrays.copyOf(out, len);
    }

    private static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    private static byte[] decode(String data) {
        // '+' may arrive as a space after form/query decoding
        return Base64.getMimeDecoder().decode(data.trim().replace(' ', '+'));
    }
}
