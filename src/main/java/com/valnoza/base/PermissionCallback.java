package com.valnoza.base;

import java.util.List;

/**
 * desc   : 动态权限申请回调
 */
public interface PermissionCallback {
    /**
     * 获取到全部的权限
     */
    void hasPermission(List<String> permissions);

    /**
     * 未获取到全部的权限
     */
    void noPermission(List<String> results, List<String> rationale, Boolean deniedThisTime);
}
