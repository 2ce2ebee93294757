/*
 * Reacts to adapter changes in the horizontal list: a change sets dataChanged, while an
 * invalidation resets the view instead; both clear lowDataNotified and the pressed child, then
 * redraw and request layout.
 */
package com.valnoza.widget;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        this.listView.dataChanged = true;
        this.listView.lowDataNotified = false;
        this.listView.clearPressedChild();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.lowDataNotified = false;
        this.listView.clearPressedChild();
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
