/*
 * Runnable that, when run, fades out and removes the given ShowPointLayout through the static
 * ActivityUtil.fadeOutAndRemove.
 */
package com.valnoza.utils;

class ShowPointTask implements Runnable {

    final ActivityUtil activityUtil;

    final ActivityUtil.ShowPointLayout layout;

    ShowPointTask(ActivityUtil ActivityUtil, ActivityUtil.ShowPointLayout layout) {
        this.activityUtil = ActivityUtil;
        this.layout = layout;
    }

    @Override
    public void run() {
        ActivityUtil.fadeOutAndRemove(layout);
    }
}
