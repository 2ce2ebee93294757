package com.valnoza.ui.fragment;

/**
 * Ends the one-second double-tap window opened by the first tap on the clothes title.
 */
class RefreshRunnable implements Runnable {
    final NewClothesTitleClickListener listener;

    RefreshRunnable(NewClothesTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.clickCount = 0;
    }
}
