package com.valnoza.ui.fragment;

/**
 * run does nothing, so an unread-count change has no visible effect.
 */
class ClothesUnreadRunnable implements Runnable {
    final ClothesUnreadListener listener;

    ClothesUnreadRunnable(ClothesUnreadListener clothesunreadlistener) {
        listener = clothesunreadlistener;
    }

    @Override
    public void run() {
    }
}
