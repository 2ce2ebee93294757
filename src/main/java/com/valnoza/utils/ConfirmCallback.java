/*
 * Listener for the two outcomes of a confirmation choice.
 */
package com.valnoza.utils;

public interface ConfirmCallback {
    void onPositive();

    void onNegative();
}
