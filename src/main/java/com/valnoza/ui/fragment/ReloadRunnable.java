/*
 * Shows the helper's hover image again each time it runs.
 */
package com.valnoza.ui.fragment;

class ReloadRunnable implements Runnable {
    final NewHomePageHelper helper;

    ReloadRunnable(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.showHoverImage();
    }
}
