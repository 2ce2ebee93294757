/*
 * Notified when a CustomStatusView reports a new status.
 */
package com.valnoza.widget;

public interface StatusChangeListener {

    void onStatusChanged(CustomStatusView.StatusEnum status);
}
