/*
 * Rebuilds the pinned section view of PinnedSectionListView when adapter data changes or is
 * invalidated, so the pinned header follows the new data.
 */
package com.valnoza.widget;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView list;

    PinnedSectionDataObserver(PinnedSectionListView listView) {
        super();
        list = listView;
    }

    @Override
    public void onChanged() {
        list.recreatePinnedShadow();
    }

    @Override
    public void onInvalidated() {
        list.recreatePinnedShadow();
    }
}
