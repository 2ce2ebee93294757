/*
 * Runnable that calls WelcomeActivity.jumpToNextPage when run.
 */
package com.valnoza.ui.activity;

class WelcomeRunnable implements Runnable {

    private final WelcomeActivity activity;

    WelcomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jumpToNextPage();
    }

}
