/*
 * A self-reposting timer task that moves the LoopViewPager forward one page every intervalMillis
 * while the user is not touching it.
 */
package com.valnoza.widget;

class AutoScrollRunnable implements Runnable {
    final LoopViewPager pager;

    AutoScrollRunnable(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // With no adapter, or a current item below 2, it only removes its own pending posts, and
        // the postDelayed below still schedules it again.
        if (pager.getAdapter() == null || pager.getCurrentItem() < 2) {
            try {
                pager.removeCallbacks(this);
            } catch (Exception e) {
            }
        } else {
            if (!pager.userTouching) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
        pager.postDelayed(this, pager.intervalMillis);
    }
}
