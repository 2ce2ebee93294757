/*
 * Calls animateTranslation on tabIndicator with the indicatorOffset that
 * SearchProductLayoutRunnable stores, 200 and true, so it depends on that offset having been set
 * first.
 */
package com.valnoza.ui.activity;

class SearchProductShowRunnable implements Runnable {

    final SearchProductActivity activity;

    SearchProductShowRunnable(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.animateTranslation(this.activity.tabIndicator, this.activity.indicatorOffset, 200, true);
    }
}
