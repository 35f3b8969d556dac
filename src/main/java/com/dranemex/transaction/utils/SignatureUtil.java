/*
 * Supplies the parts of a signed request: a millisecond timestamp, the sorted parameter string,
 * and its HMAC-SHA256 digest in hex. Keys, values and the secret are all read as UTF-8.
 */
package com.dranemex.transaction.utils;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 人脸识别接口的请求签名（OneFaceModel）：
 * 参数按 key 升序拼成 "k1=v1&k2=v2"（值为 null 的参数和 sign 本身不参与），
 * 再用 appSecret 做 HMAC-SHA256，结果为小写十六进制字符串。
 */
public class SignatureUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** 时间戳，毫秒 */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** 待签名内容：按 key 排序后的 k=v，用 & 连接 */
    public static String getSignatureContent(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in case-sensitive String order, so "B" comes
        // before "a". For example, {b=2, a=1, sign=x} gives "a=1&b=2". A null key makes the
        // TreeMap throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            // The separator is added only before a second or later kept entry, so skipped entries
            // never leave a stray or doubled &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** HMAC-SHA256(secret, content)，小写十六进制 */
    public static String computeSignature(String secret, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(content.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns each byte into 0 to 255, so it prints as exactly two hex
                // digits; for example, byte -1 becomes "ff" and byte 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null secret or content, comes out as this unchecked
            // exception rather than a return value.
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }
}
