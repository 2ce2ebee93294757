/*
 * Two enums that name memory size units from bytes to gigabytes and time units from milliseconds
 * to days.
 */
package com.valnoza.utils;

public class ConstUtils {

    public enum  MemoryUnit {
        BYTE,
        KB,
        MB,
        GB
    }

    public enum TimeUnit {
        MSEC,
        SEC,
        MIN,
        HOUR,
        DAY
    }

}
