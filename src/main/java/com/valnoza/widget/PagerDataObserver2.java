/*
 * Forwards adapter data-set notifications to the pager. Both a change and an invalidation trigger
 * the same dataSetChanged refresh.
 */
package com.valnoza.widget;

import android.database.DataSetObserver;

class PagerDataObserver2 extends DataSetObserver {
    final TouchEventCompatViewPager pager;

    PagerDataObserver2(TouchEventCompatViewPager pager) {
        this.pager = pager;
    }

    public void onChanged() {
        this.pager.dataSetChanged();
    }

    public void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
