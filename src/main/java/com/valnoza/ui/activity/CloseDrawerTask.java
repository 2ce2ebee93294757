/*
 * Closes the end-side filter drawer of SearchResultActivity and then resets its filter panel,
 * running as a Runnable.
 */
package com.valnoza.ui.activity;

import android.view.Gravity;

/**
 * 搜索结果页-关闭筛选抽屉任务
 */
class CloseDrawerTask implements Runnable {

    final SearchResultActivity activity;

    CloseDrawerTask(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerLayout.closeDrawer(Gravity.END);
        activity.resetFilterPanel();
    }
}
