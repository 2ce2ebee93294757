/*
 * Wraps the Me fragment's animateScrollToTop as a Runnable so it can be posted or run later.
 */
package com.valnoza.ui.fragment;

class MeRefreshRunnable implements Runnable {

    final MeFragment fragment;

    MeRefreshRunnable(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.animateScrollToTop();
    }
}
