package com.valnoza.utils;

import android.text.TextUtils;

/**
 * Null, empty and unparsable input all return -1, so a real "-1" cannot be told apart from a
 * failure.
 */
public class NumberUtils {

    /**
     * 将字符串转换为整型,转化失败返回-1
     */
    public static int parseIntOrDefault(String txt) {
        if(TextUtils.isEmpty(txt))
            return -1;

        try {
            // Out-of-range values such as "2147483648" and padded text such as " 5" throw and
            // return -1.
            return new Integer(txt);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 将字符串转换为双精度浮点数,转化失败返回-1
     */
    public static double parseDoubleOrDefault(String txt) {
        if(TextUtils.isEmpty(txt))
            return -1;
        try {
            // Unlike the integer parsers, surrounding whitespace is accepted, and so are "NaN" and
            // "Infinity".
            return new Double(txt);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 将字符串转换为长整型,转化失败返回-1
     */
    public static Long parseLongOrDefault(String txt) {
        if(TextUtils.isEmpty(txt))
            return -1L;
        try {
            return new Long(txt);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * 将字符串转换为float,转换失败返回-1
     */
    public static Float parseFloatOrDefault(String txt) {
        if(TextUtils.isEmpty(txt))
            return -1f;
        try {
            return new Float(txt);
        } catch (Exception e) {
            return -1f;
        }
    }

}
