/*
 * Runnable posted by ClothesUnreadListener; its run method is empty, so posting it changes
 * nothing.
 */
package com.valnoza.ui.fragment;

class ClothesUnreadRunnable implements Runnable {
    final ClothesUnreadListener listener;

    ClothesUnreadRunnable(ClothesUnreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
