/*
 * Delays a call to SearchProductActivity.showSearchTypeGuide until this runnable is run.
 */
package com.valnoza.ui.activity;

class SearchProductRefreshRunnable
        implements Runnable
{

    final SearchProductActivity activity;

    SearchProductRefreshRunnable(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.showSearchTypeGuide();
    }
}
