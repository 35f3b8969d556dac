// Stand-in for the CFCA mobile certificate SDK's key store and crypto (cfca.mobile.scap), which no registry serves; the work is done with BouncyCastle.
package cfca.mobile.scap;

import android.content.Context;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import cfca.mobile.constant.CFCAPublicConstant;

/**
 * 证书 SDK 的本机部分：SM2 密钥对、SM3withSM2 签名的 P10、双证导入、PKCS#7 带原文签名、SM4 数字信封、改 PIN。
 * 常量里每类只有一个取值（SM2、双证、SM3、PKCS#7 带原文、SM4），这里就按它们做。
 * <p>
 * 文件都在应用私有目录 files/cfca/ 下（Properties，值为 base64）：
 * <ul>
 * <li>pending.properties：申请中的签名密钥对，pub 为公钥（SubjectPublicKeyInfo），私钥受 PIN 保护；导入证书后删除</li>
 * <li>sign_序列号.properties / enc_序列号.properties：每张证书一条。cert 为证书 DER；salt、key 为受 PIN 保护的私钥：
 * PBKDF2(HMAC-SM3, PIN, salt, 10000 次) 得 SM4 密钥，key = iv(12 字节) + SM4-GCM 加密的 PKCS#8，PIN 不对则 GCM 校验失败。
 * 加密证书另有 envelope：CA 下发的加密私钥（用签名公钥 SM2 加密的 PKCS#8），它的 key 存的是签名私钥的副本，用来解开 envelope。
 * 两条记录各自改 PIN。</li>
 * </ul>
 * 数字信封（DER）：SEQUENCE { INTEGER 接收证书序列号, OCTET STRING SM2(C1C3C2) 加密的 SM4 密钥,
 * OCTET STRING iv(12 字节), OCTET STRING SM4-GCM 密文 }
 */
public class SCAP {

    private static final Provider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int ITERATIONS = 10000;
    private static final String SIGN = "sign_";
    private static final String ENC = "enc_";

    private final File dir;

    public SCAP(Context context) {
        dir = new File(context.getFilesDir(), "cfca");
    }

    /**
     * 生成 SM2 签名密钥对，返回用它签名（SM3withSM2）的 P10（DER）；密钥对在 PIN 下保留到导入证书
     */
    public byte[] createP10(String pin, CFCAPublicConstant.CERT_TYPE certType, CFCAPublicConstant.CERT_SYS certSys)
            throws Exception {
        checkPin(pin);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
        KeyPair keyPair = generator.generateKeyPair();
        byte[] p10 = new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=P10"), keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(keyPair.getPrivate()))
                .getEncoded();
        Properties pending = new Properties();
        pending.setProperty("pub", Base64.toBase64String(keyPair.getPublic().getEncoded()));
        lock(pending, pin, keyPair.getPrivate().getEncoded());
        save(pending, new File(dir, "pending.properties"));
        return p10;
    }

    /**
     * 导入双证：签名证书须是 createP10 那对密钥的；加密私钥原样保存（只有签名私钥能解开）。同一主题的旧证书被替换
     */
    public void importDoubleCert(byte[] signCert, byte[] encCert, byte[] encKey) throws Exception {
        File pendingFile = new File(dir, "pending.properties");
        if (!pendingFile.exists()) {
            throw new IllegalStateException("没有待导入的密钥对");
        }
        Properties pending = load(pendingFile);
        X509CertificateHolder sign = new X509CertificateHolder(signCert);
        X509CertificateHolder enc = new X509CertificateHolder(encCert);
        if (!Arrays.areEqual(sign.getSubjectPublicKeyInfo().getEncoded(), Base64.decode(pending.getProperty("pub")))) {
            throw new IllegalArgumentException("签名证书与申请的密钥不符");
        }
        if (!sign.getSubject().equals(enc.getSubject()) || encKey.length == 0) {
            throw new IllegalArgumentException("加密证书不符");
        }
        for (CFCACertificate old : getCertificates()) {
            if (old.getCertificate().getSubject().equals(sign.getSubject())) {
                old.file.delete();
            }
        }
        Properties signRecord = new Properties();
        signRecord.setProperty("cert", Base64.toBase64String(signCert));
        signRecord.setProperty("salt", pending.getProperty("salt"));
        signRecord.setProperty("key", pending.getProperty("key"));
        save(signRecord, new File(dir, SIGN + serial(sign) + ".properties"));
        Properties encRecord = new Properties();
        encRecord.putAll(signRecord);
        encRecord.setProperty("cert", Base64.toBase64String(encCert));
        encRecord.setProperty("envelope", Base64.toBase64String(encKey));
        save(encRecord, new File(dir, ENC + serial(enc) + ".properties"));
        pendingFile.delete();
    }

    /** 本机保存的全部证书 */
    public List<CFCACertificate> getCertificates() throws Exception {
        List<CFCACertificate> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(SIGN) || name.startsWith(ENC)) {
                X509CertificateHolder cert = new X509CertificateHolder(Base64.decode(load(file).getProperty("cert")));
                list.add(new CFCACertificate(cert, name.startsWith(SIGN) ? CFCAPublicConstant.KEY_USAGE.USAGE_SIGN
                        : CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT, file));
            }
        }
        return list;
    }

    /** 按主题 DN 和用途找本机证书，没有（或 DN 不合法）返回 null */
    public CFCACertificate findCertificate(String subjectDn, CFCAPublicConstant.KEY_USAGE usage) throws Exception {
        X500Name name;
        try {
            name = new X500Name(subjectDn);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (CFCACertificate cert : getCertificates()) {
            if (cert.getKeyUsage() == usage && name.equals(cert.getCertificate().getSubject())) {
                return cert;
            }
        }
        return null;
    }

    /** 改 PIN：旧 PIN 不对则抛异常 */
    public void changePin(CFCACertificate cert, String oldPin, String newPin) throws Exception {
        checkPin(newPin);
        Properties record = load(cert.file);
        byte[] key = unlock(record, oldPin);
        lock(record, newPin, key);
        save(record, cert.file);
    }

    /** PKCS#7 带原文签名（SM3withSM2，内含签名证书），返回 DER */
    public byte[] signPKCS7Attached(String pin, byte[] data, CFCACertificate cert) throws Exception {
        if (cert.getKeyUsage() != CFCAPublicConstant.KEY_USAGE.USAGE_SIGN) {
            throw new IllegalArgumentException("不是签名证书");
        }
        PrivateKey key = KeyFactory.getInstance("EC", BC).generatePrivate(new PKCS8EncodedKeySpec(privateKey(pin, cert)));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
                new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(key), cert.getCertificate()));
        generator.addCertificate(cert.getCertificate());
        return generator.generate(new CMSProcessableByteArray(data), true).getEncoded();
    }

    /** 用证书公钥做 SM4 数字信封，返回 DER */
    public byte[] envelope(byte[] data, CFCACertificate cert) throws Exception {
        byte[] key = new byte[16];
        byte[] iv = new byte[12];
        RANDOM.nextBytes(key);
        RANDOM.nextBytes(iv);
        SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
        sm2.init(true, new ParametersWithRandom(
                PublicKeyFactory.createKey(cert.getCertificate().getSubjectPublicKeyInfo()), RANDOM));
        return new DERSequence(new ASN1Encodable[]{
                new ASN1Integer(cert.getCertificate().getSerialNumber()),
                new DEROctetString(sm2.processBlock(key, 0, key.length)),
                new DEROctetString(iv),
                new DEROctetString(sm4(true, key, iv, data))}).getEncoded();
    }

    /** 用加密证书的私钥打开数字信封 */
    public byte[] openEnvelope(String pin, byte[] envelope, CFCACertificate cert) throws Exception {
        if (cert.getKeyUsage() != CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT) {
            throw new IllegalArgumentException("不是加密证书");
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(envelope);
        if (!ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().equals(cert.getCertificate().getSerialNumber())) {
            throw new IllegalArgumentException("不是给这张证书的信封");
        }
        byte[] key = sm2Decrypt(privateKey(pin, cert), ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
        return sm4(false, key, ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets(),
                ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets());
    }

    /** 证书私钥的 PKCS#8；加密证书先用签名私钥解开 CA 下发的加密私钥 */
    private byte[] privateKey(String pin, CFCACertificate cert) throws Exception {
        Properties record = load(cert.file);
        byte[] key = unlock(record, pin);
        String envelope = record.getProperty("envelope");
        return envelope == null ? key : sm2Decrypt(key, Base64.decode(envelope));
    }

    private static byte[] sm2Decrypt(byte[] pkcs8, byte[] data) throws Exception {
        SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
        sm2.init(false, PrivateKeyFactory.createKey(pkcs8));
        return sm2.processBlock(data, 0, data.length);
    }

    private static void checkPin(String pin) {
        if (pin == null || pin.length() == 0) {
            throw new IllegalArgumentException("PIN 为空");
        }
    }

    /** 用 PIN 加密私钥，写入 salt、key */
    private static void lock(Properties record, String pin, byte[] key) throws Exception {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(iv);
        record.setProperty("salt", Base64.toBase64String(salt));
        record.setProperty("key", Base64.toBase64String(Arrays.concatenate(iv, sm4(true, pinKey(pin, salt), iv, key))));
    }

    /** 用 PIN 解开私钥，PIN 不对抛异常 */
    private static byte[] unlock(Properties record, String pin) throws Exception {
        checkPin(pin);
        byte[] blob = Base64.decode(record.getProperty("key"));
        return sm4(false, pinKey(pin, Base64.decode(record.getProperty("salt"))),
                Arrays.copyOfRange(blob, 0, 12), Arrays.copyOfRange(blob, 12, blob.length));
    }

    private static byte[] pinKey(String pin, byte[] salt) throws Exception {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SM3Digest());
        generator.init(pin.getBytes("UTF-8"), salt, ITERATIONS);
        return ((KeyParameter) generator.generateDerivedParameters(128)).getKey();
    }

    /** SM4-GCM（128 位标签） */
    private static byte[] sm4(boolean encrypt, byte[] key, byte[] iv, byte[] in) throws Exception {
        GCMModeCipher cipher = GCMBlockCipher.newInstance(new SM4Engine());
        cipher.init(encrypt, new AEADParameters(new KeyParameter(key), 128, iv));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        len += cipher.doFinal(out, len);
        return len == out.length ? out : Arrays.copyOfRange(out, 0, len);
    }

    private static String serial(X509CertificateHolder cert) {
        return cert.getSerialNumber().toString(16).toUpperCase();
    }

    private static Properties load(File file) throws Exception {
        Properties properties = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }

    private void save(Properties properties, File file) throws Exception {
        dir.mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            properties.store(out, null);
        } finally {
            out.close();
        }
    }
}
