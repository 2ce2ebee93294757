/*
 * Reads Android system properties by calling the get(String) method of android.os.SystemProperties
 * through reflection, looked up once when the class loads. Neither get overload throws: the
 * one-argument form returns a trimmed value or an empty string, and the two-argument form returns
 * the caller's default when the property is missing, blank or the call fails.
 */
package com.valnoza.liveroom.ui;

import android.text.TextUtils;

import java.lang.reflect.Method;

class SystemProperties {
    /**
     * Resolved once at class initialisation; it is null when the class or method cannot be found,
     * and then every get call returns its fallback.
     */
    private final static Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    private static String defaultString(String obj, String defaultValue){
        return null == obj ? defaultValue : obj;
    }
    private static String trim(String str){
        return null == str ? null : str.trim();
    }
    private static String trimToNull(String str){
        String ts = trim(str);
        return TextUtils.isEmpty(ts) ? null : ts;
    }
    private static String trimToEmpty(String str){
        return null == str ? "" : str.trim();
    }

    public static String get(String key) {
        if(null != getStringProperty){
            try{
                Object value = getStringProperty.invoke(null,key);
                return null == value ?  "" : trimToEmpty(value.toString());
            } catch (Exception e) {
                return "" ;
            }
        }
        return "";
    }

    public static String get(String key, String defaultValue) {
        if(null != getStringProperty){
            try{
                String value = (String)getStringProperty.invoke(null, key);
                // trimToNull turns a whitespace-only value into null, so a blank property yields
                // defaultValue rather than an empty string.
                return defaultString(trimToNull(value), defaultValue);
            } catch (Exception e) {
                return defaultValue ;
            }
        }
        return defaultValue;
    }

    private static Class<?> getClass(String name){
        try {
            Class<?> cls = Class.forName(name);
            if (null ==  cls){
                throw new ClassNotFoundException();
            }
            return cls;
        } catch (ClassNotFoundException ignored) {
            try {
                // Second attempt through the system class loader after Class.forName fails.
                return ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException ignored2) {
                return null;
            }
        }
    }

    private static Method getMethod(Class<?> cls){
        if (null == cls){
            return null;
        }
        try {
            return cls.getMethod("get", String.class);
        } catch ( Exception ignored) {
            return null;
        }
    }
}
