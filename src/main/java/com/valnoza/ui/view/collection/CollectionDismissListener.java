package com.valnoza.ui.view.collection;

/** Told once when a tap removes the operation popup (the popup's close listener under the screen's name). */
public interface CollectionDismissListener extends FlipOperationView.OperationCloseListener {

    void onDismiss();

    @Override
    default void onClose() {
        onDismiss();
    }
}
