/*
 * Holds two global switches, enabled and verbose, both on by default.
 */
package com.valnoza.other.networkwatcher;

public class NetworkWatcherConfig {
    public static boolean enabled = true;
    public static boolean verbose = true;
}
