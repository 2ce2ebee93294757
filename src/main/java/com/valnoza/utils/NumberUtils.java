/*
 * Parses numeric text into int, double, Long or Float, returning -1 of the matching type when the
 * text is null, empty or not parseable, and never throwing. The many public aliases all delegate
 * to one of the four parsers, so a genuine "-1" and a failure cannot be told apart by the result.
 */
package com.valnoza.utils;

import android.text.TextUtils;

public class NumberUtils {

    /**
     * 将字符串转换为整型,转化失败返回-1
     */
    public static int parseIntOrDefault(String txt) {
        if(TextUtils.isEmpty(txt))
            return -1;

        try {
            // Only an optional sign and decimal digits within int range are accepted, so " 12",
            // "1.5" and "3000000000" all return -1.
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
            // Double parsing trims surrounding whitespace and accepts forms such as "1e3", "NaN"
            // and "Infinity", so " 2.5 " returns 2.5.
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
            // The result is boxed but never null; a failed parse returns boxed -1L.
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
            // Like the double parser this trims whitespace, and values beyond float range become
            // Infinity rather than failing.
            return new Float(txt);
        } catch (Exception e) {
            return -1f;
        }
    }


    // ---------- 同一解析的各个调用名：为空或解析失败返回 -1 ----------

    public static int parseInt(String txt) {
        return parseIntOrDefault(txt);
    }

    public static int toInt(String txt) {
        return parseIntOrDefault(txt);
    }

    public static int stringToInt(String txt) {
        return parseIntOrDefault(txt);
    }

    public static int parseInteger(String txt) {
        return parseIntOrDefault(txt);
    }

    public static int parseIntSafe(String txt) {
        return parseIntOrDefault(txt);
    }

    public static int parseId(String txt) {
        return parseIntOrDefault(txt);
    }

    /** 数量字段（字符串）转 int */
    public static int count(String txt) {
        return parseIntOrDefault(txt);
    }

    /** 标签等级字段（字符串）转 int */
    public static int getTagLevel(String txt) {
        return parseIntOrDefault(txt);
    }

    /** 合集类型字段（字符串）转 int */
    public static int mapCollectionType(String txt) {
        return parseIntOrDefault(txt);
    }

    public static double parseDouble(String txt) {
        return parseDoubleOrDefault(txt);
    }

    public static double toDouble(String txt) {
        return parseDoubleOrDefault(txt);
    }

    public static double parseNumber(String txt) {
        return parseDoubleOrDefault(txt);
    }

    public static double parsePrice(String txt) {
        return parseDoubleOrDefault(txt);
    }

    public static Double parseDecimal(String txt) {
        return parseDoubleOrDefault(txt);
    }

    public static Long parseLong(String txt) {
        return parseLongOrDefault(txt);
    }

    public static Long toLong(String txt) {
        return parseLongOrDefault(txt);
    }

    public static Float parseFloat(String txt) {
        return parseFloatOrDefault(txt);
    }

    public static Float toFloat(String txt) {
        return parseFloatOrDefault(txt);
    }

    /** an id as its integer text ("-1" for empty or bad text) */
    public static String toIdString(String txt) {
        // Example: "007" gives "7", while "" or "x1" gives "-1".
        return String.valueOf(parseIntOrDefault(txt));
    }

}
