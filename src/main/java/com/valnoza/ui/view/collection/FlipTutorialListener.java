/*
 * Single-method callback carrying an onDismiss notification.
 */
package com.valnoza.ui.view.collection;

public interface FlipTutorialListener {
    void onDismiss();
}
