package com.valnoza.base;

/**
 * desc   : 动态权限申请回调（PermissionCallback 的另一个名字，二者可互换传给 PermissionActivity）
 */
public interface PermissionListener extends PermissionCallback {
}
