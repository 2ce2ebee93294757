/*
 * Passes each item click to the activity's onProductClick with the position and the
 * ShortListItemAdapter given at construction; the clicked view itself is not used.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.adapter.ShortListItemAdapter;

class SellProductItemClickListener implements ViewPositionCallback {

    final ShortListItemAdapter adapter;
    final SellProductActivity activity;

    SellProductItemClickListener(SellProductActivity activity, ShortListItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        activity.onProductClick(position, adapter);
    }

}
