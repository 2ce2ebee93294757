/*
 * Notified once a fling animation has ended or been cancelled.
 */
package com.valnoza.ui.view.collection;

public interface FlipFlingCallback {
    void onFlingDone();
}
