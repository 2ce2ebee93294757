/*
 * When run, routes MainActivity to the page for tabIndex. It picks routeToPageByTypeAlt or
 * routeToPageByType by AppConfig's isKeyFlag at run time, not at creation.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;

class MainTabSwitchRunnable implements Runnable {
    final MainActivity activity;
    final int tabIndex;

    MainTabSwitchRunnable(MainActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        if (AppConfig.getInstance().isKeyFlag()) {
            activity.routeToPageByTypeAlt(tabIndex);
        } else {
            activity.routeToPageByType(tabIndex);
        }
    }
}
