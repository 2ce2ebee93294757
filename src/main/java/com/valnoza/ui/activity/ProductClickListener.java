/*
 * Forwards a product item click to the activity by position only; the clicked view itself is not
 * passed on.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class ProductClickListener implements ViewPositionCallback {
    final ShortListActivity activity;

    ProductClickListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        this.activity.onProductClick(position);
    }
}
