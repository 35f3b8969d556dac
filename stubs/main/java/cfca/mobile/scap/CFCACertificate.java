// Stand-in for the CFCA mobile certificate SDK's certificate type (cfca.mobile.scap), which no registry serves.
package cfca.mobile.scap;

import org.bouncycastle.cert.X509CertificateHolder;

import java.io.File;

import cfca.mobile.constant.CFCAPublicConstant;

/**
 * 本机保存的一张证书：证书本身、用途，以及它在应用私有目录里的记录文件（私钥在记录里，受 PIN 保护）
 */
public class CFCACertificate {

    private final X509CertificateHolder cert;
    private final CFCAPublicConstant.KEY_USAGE keyUsage;
    final File file;

    CFCACertificate(X509CertificateHolder cert, CFCAPublicConstant.KEY_USAGE keyUsage, File file) {
        this.cert = cert;
        this.keyUsage = keyUsage;
        this.file = file;
    }

    public X509CertificateHolder getCertificate() {
        return cert;
    }

    public CFCAPublicConstant.KEY_USAGE getKeyUsage() {
        return keyUsage;
    }

    /** 主题 DN，如 CN=张三,O=某公司 */
    public String getSubjectDN() {
        return cert.getSubject().toString();
    }

    /** 序列号（十六进制大写） */
    public String getSerialNumber() {
        return cert.getSerialNumber().toString(16).toUpperCase();
    }
}
