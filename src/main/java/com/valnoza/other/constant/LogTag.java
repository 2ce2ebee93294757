/*
 * Supplies a log tag equal to this class's simple name, "LogTag".
 */
package com.valnoza.other.constant;

public class LogTag {
    public static final String TAG = LogTag.class.getSimpleName();
}
