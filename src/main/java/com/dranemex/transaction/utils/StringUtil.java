/*
 * Small string checks: emptiness with optional trimming, the mainland mobile number pattern, and
 * 18-character ID numbers verified by their check character.
 */
package com.dranemex.transaction.utils;

public class StringUtil {

    /** 身份证前17位的加权因子（GB 11643，ISO 7064 MOD 11-2） */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以11的余数对应的校验码 */
    private static final String ID_CHECK_CODES = "10X98765432";

    /** null 或 "" */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 非空判断
     *
     * @param trim true 时先去掉首尾空格再判断，全是空格也算空
     */
    public static boolean isNotEmpty(String s, boolean trim) {
        if (s == null) {
            return false;
        }
        // For example, "  " counts as non-empty when trim is false but as empty when trim is true.
        return (trim ? s.trim() : s).length() > 0;
    }

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    public static boolean isPhone(String phone) {
        // matches must fit the whole string, so "13800138000 " with a trailing space fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 18 位身份证号：前 17 位数字，最后一位是校验码（0-9 或 X，不分大小写） */
    public static boolean isIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // For example, a weighted sum of 123 gives 123 % 11 = 2, so the last character must be 'X'
        // or 'x'.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
