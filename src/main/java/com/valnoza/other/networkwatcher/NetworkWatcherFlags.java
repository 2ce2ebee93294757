/*
 * Process-wide static switches for the interactive preview, both starting as true.
 */
package com.valnoza.other.networkwatcher;

/**
 * Interactive Preview flags.
 */
public class NetworkWatcherFlags {
    public static boolean expanded =
            true;
    public static boolean enabled =
            true;
}
