package com.valnoza.utils;

import android.content.Context;

/**
 * 网络与存储空间判断（同 StorageUtil）
 */
public class DeviceUtils {

    public static boolean isNetworkAvailable(Context context) {
        return StorageUtil.isNetworkConnected(context);
    }

    /** 外部存储的可用空间是否大于 size 字节 */
    public static boolean hasEnoughStorage(long size) {
        return StorageUtil.hasSpaceAvailable(size);
    }
}
