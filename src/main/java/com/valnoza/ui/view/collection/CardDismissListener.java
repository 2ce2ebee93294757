package com.valnoza.ui.view.collection;

/** Told once when a tap removes the tutorial overlay (the overlay's close listener under the screen's name). */
public interface CardDismissListener extends FlipTutorialView.TutorialCloseListener {

    void onDismiss();

    @Override
    default void onClose() {
        onDismiss();
    }
}
