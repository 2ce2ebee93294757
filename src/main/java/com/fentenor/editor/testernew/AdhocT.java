/*
 * Debug logger whose methods all write under one tag and only when the public DEBUG flag is true;
 * the flag defaults to false.
 */
package com.fentenor.editor.testernew;

import android.util.Log;

/**
 * 调试log
 */



public class AdhocT {
    static String AppName = "ADHOC_SDK_DEBUG";
    public static Boolean DEBUG = false;

    public static   void a(int s) {
        if (DEBUG) {
            Log.d(AppName, Integer.toString(s));
        }
    }
    public static   void d(String s) {
        if (DEBUG) {
            Log.d(AppName, s);
        }
    }
    public static   void e(String s) {
        if (DEBUG) {
            Log.e(AppName, s);
        }
    }

    /**
     * Logs only the throwable's toString, without the stack trace.
     */
    public static   void e(Throwable s) {
        if (DEBUG) {
            Log.e(AppName, s.toString());
        }
    }

    public static   void i(String s) {
        if (DEBUG) {
            Log.i(AppName, s);
        }
    }
    public static   void w(String s) {
        if (DEBUG) {
            Log.w(AppName, s);
        }
    }

    /**
     * Unlike e(Throwable), this passes the throwable to Log.w, so the stack trace is logged.
     */
    public static  void w(Throwable s) {
        if (DEBUG) {
            Log.w(AppName, s);
        }
    }
}
