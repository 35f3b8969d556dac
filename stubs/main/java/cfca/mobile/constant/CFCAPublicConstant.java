// Stand-in for the CFCA mobile certificate SDK's constants (cfca.mobile.constant), which no registry serves: the values the app passes.
package cfca.mobile.constant;

/**
 * 证书 SDK 的常量（只有应用用到的取值）
 */
public final class CFCAPublicConstant {

    private CFCAPublicConstant() {
    }

    /** 证书用途：签名证书 / 加密证书 */
    public enum KEY_USAGE {
        USAGE_SIGN, USAGE_ENCRYPT
    }

    /** 签名摘要算法 */
    public enum HASH_TYPE {
        HASH_SM3
    }

    /** 签名格式：PKCS#7 带原文（attached） */
    public enum SIGN_FORMAT {
        SIGN_PKCS7_A
    }

    /** 数字信封的对称算法 */
    public enum SYMMETRIC_ALGORITHM {
        ALG_SM4
    }

    /** 密钥类型 */
    public enum CERT_TYPE {
        CERT_SM2
    }

    /** 证书体系：双证（签名证书由本机密钥对申请，加密证书和密钥由 CA 下发） */
    public enum CERT_SYS {
        DUAL_CERT
    }
}
