/*
 * Holds one AppConfig, created at class load, in a static field.
 */
package com.valnoza.core;

/**
 * desc   : 像Application一样，App运行期间各活动都可以引用（内部实例通过静态引用）
 */
class AppConfigHolder {
    static AppConfig instance = new AppConfig();
}
