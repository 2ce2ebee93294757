/*
 * Forwards adapter data events to NoPreloadViewPager. A change and an invalidation both call
 * dataSetChanged, so the pager treats them the same way.
 */
package com.valnoza.widget;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

    final NoPreloadViewPager pager;

    PagerDataObserver(NoPreloadViewPager onPageChangeCallbackViewPager) {
        super();
        pager = onPageChangeCallbackViewPager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
