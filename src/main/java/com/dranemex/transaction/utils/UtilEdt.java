/*
 * Null-tolerant helpers for reading EditText content. Each one trims the text, and each one counts
 * text made only of whitespace as empty.
 */
package com.dranemex.transaction.utils;

import android.widget.EditText;

/**
 * @description EdiText工具
 */

public class UtilEdt {

    /*** 该EdiText是否为空  */
    public static boolean isEdtEmpty(EditText edt) {
        if (edt == null) {
            return true;
        }
        // The text is trimmed here, so input that is only spaces counts as empty.
        return isEmpty(edt.getText().toString().trim());
    }

    /*** 多个字符串是否为空  */
    public static boolean isEmpty(String... strs) {
        // A null or zero-length argument list counts as empty.
        if (strs == null || strs.length == 0) {
            return true;
        }
        // Returns true as soon as any argument is blank. For example, isEmpty("a", " ") is true,
        // and only all non-blank values give false.
        for (String str : strs) {
            if (str == null || str.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /*** 获取EdiText中的文字  */
    public static String getEdtText(EditText edt) {
        if (edt == null) {
            // A missing field returns null here, while getEdtTextNotNull returns "" instead.
            return null;
        }
        return edt.getText().toString().trim();
    }

    /*** 如果为空则转为"" */
    public static String getEdtTextNotNull(EditText edt) {
        if (edt == null) return "";
        return edt.getText().toString().trim();
    }
}
