package com.valnoza.utils;

import java.io.Closeable;

/**
 * 流的关闭
 */
public class IoUtils {

    /** 关闭，忽略 null 与关闭时的异常 */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
