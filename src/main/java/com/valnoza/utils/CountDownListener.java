/*
 * Callbacks from CountDownHelper: onTick gets whole seconds left, and onFinish is called when the
 * countdown runs out.
 */
package com.valnoza.utils;

public interface CountDownListener {

    void onFinish();

    void onTick(long seconds);
}
