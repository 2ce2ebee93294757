/*
 * Runnable base giving subclasses a charset name, UTF-8 by default.
 */
package com.valnoza.utils;

public abstract class CharsetRunnable implements Runnable {
    protected String charset = "UTF-8";
}
