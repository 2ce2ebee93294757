/*
 * Posted task that turns the like control on the look show activity back on.
 */
package com.valnoza.ui.activity;

class EnableViewRunnable implements Runnable {
    final NewPersonalLookShowActivity activity;

    EnableViewRunnable(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.likeAction.setEnabled(true);
    }
}
