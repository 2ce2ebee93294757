/*
 * Lenient number parsers that return -1 instead of throwing when the string is null, empty or not
 * a valid number.
 */
package com.valnoza.utils;

import android.text.TextUtils;

public class ParseUtils {
    /**
     * 从字符串中提取出int值
     * @param str  输入字符串
     * @return  解析出的int值，为空或解析失败时返回-1
     */
    public static int parseInt(String str) {
        // An input of "-1" returns the same value as a failure, so callers cannot tell the two
        // apart.
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            // Only plain decimal integers in int range parse: "12" gives 12, while "1.5", " 12" or
            // "3000000000" give -1.
            int value = new Integer(str).intValue();
            return value;
        } catch (Exception e) {
            return -1;
        }
    }

    public static double parseDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            // "1.5" gives 1.5; Double also accepts forms such as "1e3", "NaN" and surrounding
            // spaces.
            double value = new Double(str).doubleValue();
            return value;
        } catch (Exception e) {
            return -1;
        }
    }

    public static Long parseLong(String str) {
        if (TextUtils.isEmpty(str)) {
            // The result is boxed but never null here; failures give -1.
            return -1l;
        }
        try {
            long value = new Long(str).longValue();
            return value;
        } catch (Exception e) {
            return -1l;
        }
    }

    public static Float parseFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1.0f;
        }
        try {
            float value = new Float(str).floatValue();
            return value;
        } catch (Exception e) {
            return -1f;
        }
    }


    public static Double parseDecimal(String str) {
        // Same rules as parseDouble, with the result boxed.
        return parseDouble(str);
    }

}
