package com.valnoza.utils;

/**
 * 字符串转数字：ParseUtils 的另一个名字（为空或解析失败时返回 -1）
 */
public class NumberParser extends ParseUtils {

    /** 同 parseInt */
    public static int parse(String str) {
        return parseInt(str);
    }
}
