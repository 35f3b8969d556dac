/*
 * Wraps the certificate SDK's SCAP object in a singleton, one per application, created by
 * getInstance. Certificates are found by subject DN and key usage, either signing or encryption.
 * createP10 returns a base64 request, and importDoubleCertificate stores base64 signing and
 * encryption certificates plus an encrypted key. signMessage, encrypt, decrypet and changePin then
 * work on certificates from those lookups. Binary data crosses this boundary as base64 through
 * encode and decode, and every exception is logged and turned into null, "" or false.
 */
package com.dranemex.transaction.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.dranemex.transaction.application.MyApplication;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

/**
 * 证书工具：通过证书 SDK 在本机保存双证（签名证书 + 加密证书），私钥受证书 PIN 保护。
 * 证书、签名、信封都以 base64 传递；失败时返回 null / "" / false，由调用方判断。
 */
public class CFCAUtil {

    /**
     * The cached instance is replaced whenever MyApplication.getInstance returns a different
     * object, which is why the application is kept in a field.
     */
    private static CFCAUtil instance;
    private final MyApplication application;
    private final SCAP scap;

    private CFCAUtil(MyApplication application) {
        this.application = application;
        // SDK 的文件放在应用私有目录
        scap = new SCAP(application);
    }

    /**
     * Synchronized so two threads cannot each build an SCAP for the same application and overwrite
     * one another.
     */
    public static synchronized CFCAUtil getInstance() {
        MyApplication application = MyApplication.getInstance();
        // 应用实例换了（如每个测试一个）就重新初始化
        if (instance == null || instance.application != application) {
            instance = new CFCAUtil(application);
        }
        return instance;
    }

    /**
     * 本机该主题 DN 的签名证书，没有返回 null
     */
    public CFCACertificate getCertBySubjectDn(String subjectDn) {
        return getCertBySubjectDn(subjectDn, CFCAPublicConstant.KEY_USAGE.USAGE_SIGN);
    }

    /**
     * 本机该主题 DN 的签名证书或加密证书，没有返回 null
     */
    public CFCACertificate getCertBySubjectDn(String subjectDn, CFCAPublicConstant.KEY_USAGE usage) {
        // A null or empty DN returns null before the SDK is touched, so callers need no guard of
        // their own.
        if (TextUtils.isEmpty(subjectDn)) {
            return null;
        }
        try {
            // An SDK failure is logged and reported as null, the same result as having no stored
            // certificate.
            return scap.findCertificate(subjectDn, usage);
        } catch (Exception e) {
            Logger.e(e, "读取证书失败");
            return null;
        }
    }

    /**
     * 本机该主题 DN 的加密证书，没有返回 null
     */
    public CFCACertificate getEncCertBySubjectDn(String subjectDn) {
        return getCertBySubjectDn(subjectDn, CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT);
    }

    /**
     * 生成密钥对和证书申请，返回 P10（base64），失败返回 null
     */
    public String createP10(String pin, CFCAPublicConstant.CERT_TYPE certType, CFCAPublicConstant.CERT_SYS certSys) {
        try {
            // The raw request bytes become a single line of base64 text.
            return encode(scap.createP10(pin, certType, certSys));
        } catch (Exception e) {
            Logger.e(e, "创建P10错误");
            return null;
        }
    }

    /**
     * 导入服务端下发的签名证书、加密证书和加密私钥（均为 base64）
     */
    public boolean importDoubleCertificate(String signCert, String encCert, String encKey) {
        try {
            // All three inputs are decoded inside the try, so a null or malformed base64 value
            // gives false, just like an SDK error.
            scap.importDoubleCert(decode(signCert), decode(encCert), decode(encKey));
            return true;
        } catch (Exception e) {
            Logger.e(e, "导入证书失败");
            return false;
        }
    }

    /**
     * 修改证书 PIN，原 PIN 不对返回 false
     */
    public boolean changePin(CFCACertificate cert, String oldPin, String newPin) {
        if (cert == null) {
            return false;
        }
        try {
            scap.changePin(cert, oldPin, newPin);
            return true;
        } catch (Exception e) {
            Logger.e(e, "修改PIN失败");
            return false;
        }
    }

    /**
     * 签名，返回 PKCS#7 带原文签名（base64）；PIN 不对等失败返回 null
     * 摘要只有 SM3、格式只有 PKCS#7 带原文
     */
    public String signMessage(String pin, byte[] data, CFCAPublicConstant.HASH_TYPE hashType,
                              CFCAPublicConstant.SIGN_FORMAT signFormat, CFCACertificate cert) {
        if (cert == null || data == null) {
            return null;
        }
        try {
            // An attached PKCS#7 result carries both the signature and the data, so a verifier
            // needs no separate copy of the data.
            return encode(scap.signPKCS7Attached(pin, data, cert));
        } catch (Exception e) {
            Logger.e(e, "签名失败");
            return null;
        }
    }

    /**
     * 用证书做 SM4 数字信封，返回 base64，失败返回 null
     */
    public String encrypt(byte[] data, CFCACertificate cert, CFCAPublicConstant.SYMMETRIC_ALGORITHM algorithm) {
        if (cert == null || data == null) {
            return null;
        }
        try {
            // No PIN is asked for here, unlike decrypet, which opens the envelope with the
            // encryption key.
            return encode(scap.envelope(data, cert));
        } catch (Exception e) {
            Logger.e(e, "加密失败");
            return null;
        }
    }

    /**
     * 用加密证书的私钥解开数字信封（base64），返回明文；失败返回 null
     */
    public String decrypet(String pin, String cipherText, CFCACertificate cert) {
        if (cert == null || TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            // The opened bytes are decoded as UTF-8 text, so this method suits only text
            // plaintext.
            return new String(scap.openEnvelope(pin, decode(cipherText), cert), "UTF-8");
        } catch (Exception e) {
            Logger.e(e, "解密失败");
            return null;
        }
    }

    /**
     * 证书信息：{"subject":主题DN,"serialNumber":序列号}，证书为空返回 ""
     */
    public String getCertJson(CFCACertificate cert, String type) {
        // A null certificate gives "" rather than "{}", and a JSON error gives "" too.
        if (cert == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put("subject", cert.getSubjectDN());
            json.put("serialNumber", cert.getSerialNumber());
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line, whereas DEFAULT would insert a newline every 76
        // characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Trimming first removes outer whitespace, so only inner spaces become '+'; for example, " x y
     * " becomes "x+y". A null string throws here, and each caller's try block catches that.
     */
    private static byte[] decode(String data) {
        // 经过 URL 传输时 + 可能变成空格
        return Base64.decode(data.trim().replace(' ', '+'), Base64.DEFAULT);
    }
}
