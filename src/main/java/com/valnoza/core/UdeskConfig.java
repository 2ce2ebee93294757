package com.valnoza.core;

/**
 * Udesk 客服 SDK 的接入配置（与 AppConfig 的其他 SDK key 一样不写在代码里，默认为空）
 */
public class UdeskConfig {
    public static String DOMAIN = "";
    public static String SECRET_KEY = "";
}
