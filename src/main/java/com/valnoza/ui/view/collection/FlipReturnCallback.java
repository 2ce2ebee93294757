/*
 * Notified when a return animation ends or is cancelled.
 */
package com.valnoza.ui.view.collection;

public interface FlipReturnCallback {

    void onReturned();

}
