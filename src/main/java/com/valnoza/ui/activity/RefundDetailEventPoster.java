package com.valnoza.ui.activity;

import org.greenrobot.eventbus.EventBus;
import com.valnoza.ui.event.other.RefundFinishEvent;

/**
 * Runnable that hands a RefundFinishEvent built with true to EventBus.getDefault().d each
 * time it runs.
 */
class RefundDetailEventPoster implements Runnable {
    final RefundDetailActivity activity;

    RefundDetailEventPoster(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new RefundFinishEvent(true));
    }
}
