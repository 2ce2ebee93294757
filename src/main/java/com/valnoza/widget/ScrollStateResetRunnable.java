package com.valnoza.widget;

/**
 * Deferred task that sets the pager's scroll state to 0 (idle) and then repopulates its pages.
 */
class ScrollStateResetRunnable implements Runnable {
    final TouchEventCompatViewPager pager;

    ScrollStateResetRunnable(TouchEventCompatViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        this.pager.setScrollState(0);
        this.pager.populate();
    }
}
