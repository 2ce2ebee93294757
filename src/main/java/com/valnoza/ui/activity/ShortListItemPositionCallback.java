/*
 * Forwards a filter item click to the activity with both the position and the adapter given at
 * construction, so the activity knows which list the position indexes.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.adapter.ShortListItemAdapter;

class ShortListItemPositionCallback implements ViewPositionCallback {
    final ShortListActivity activity;
    final ShortListItemAdapter adapter;

    ShortListItemPositionCallback(ShortListActivity activity, ShortListItemAdapter shortListItemAdapter) {
        this.activity = activity;
        this.adapter = shortListItemAdapter;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        this.activity.onFilterItemClick(position, this.adapter);
    }
}
