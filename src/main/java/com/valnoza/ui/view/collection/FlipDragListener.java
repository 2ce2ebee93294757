/*
 * Callback told when a flip animation finishes or is cancelled, with the direction it was
 * requested in.
 */
package com.valnoza.ui.view.collection;

public interface FlipDragListener {
    void onFlipEnd(boolean forward);

    void onFlipCancel(boolean forward);
}
