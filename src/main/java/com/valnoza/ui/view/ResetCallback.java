/*
 * Single-method listener told through onReset that a reset happened; it carries no data.
 */
package com.valnoza.ui.view;

public interface ResetCallback {
    void onReset();

}
