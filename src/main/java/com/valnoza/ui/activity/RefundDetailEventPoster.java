package com.valnoza.ui.activity;

import com.valnoza.ui.event.other.RefundFinishEvent;

/**
 * Runnable that hands a RefundFinishEvent built with true to org.greenrobot.eventbus.c.a().d each
 * time it runs.
 */
class RefundDetailEventPoster implements Runnable {
    final RefundDetailActivity activity;

    RefundDetailEventPoster(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        org.greenrobot.eventbus.c.a().d(new RefundFinishEvent(true));
    }
}
