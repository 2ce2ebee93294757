package com.valnoza.utils.sign;

import java.security.MessageDigest;

/**
 * 请求签名摘要：MD5，小写十六进制
 */
public class DigestUtils {

    public static String digest(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return SignUtils2.toHex(md.digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
