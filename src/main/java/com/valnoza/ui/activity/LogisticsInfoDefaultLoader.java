/*
 * Wraps LogisticsInfoActivity.getDefaultData as a Runnable; each run calls it once.
 */
package com.valnoza.ui.activity;

class LogisticsInfoDefaultLoader implements Runnable {
    final LogisticsInfoActivity activity;

    LogisticsInfoDefaultLoader(LogisticsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getDefaultData();
    }
}
