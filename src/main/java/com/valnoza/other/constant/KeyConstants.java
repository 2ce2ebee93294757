/*
 * Holds a single public string constant named KEY.
 */
package com.valnoza.other.constant;

public class KeyConstants {
    public static final String KEY ="a";

}
