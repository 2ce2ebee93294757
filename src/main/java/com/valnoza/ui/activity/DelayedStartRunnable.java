/*
 * Runnable that calls NewWelcomeActivity's enterMainOrNextGuide when it runs, so that step can be
 * scheduled instead of called directly.
 */
package com.valnoza.ui.activity;

class DelayedStartRunnable implements Runnable {
    final NewWelcomeActivity activity;

    DelayedStartRunnable(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.enterMainOrNextGuide();
    }
}
