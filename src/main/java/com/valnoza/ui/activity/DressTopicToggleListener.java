/*
 * Toggles mongoliaLayout each time a view-position callback arrives; both arguments are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class DressTopicToggleListener implements ViewPositionCallback {

    final DressTopicActivity dressTopicActivity;

    DressTopicToggleListener(DressTopicActivity activity) {
        dressTopicActivity = activity;
    }

    @Override
    public void onViewPositioned(View topView, int topPosition) {
        // VISIBLE becomes INVISIBLE, which keeps the layout space, while INVISIBLE and GONE both
        // become VISIBLE.
        if (dressTopicActivity.mongoliaLayout.getVisibility() == View.VISIBLE) {
            dressTopicActivity.mongoliaLayout.setVisibility(View.INVISIBLE);
        } else {
            dressTopicActivity.mongoliaLayout.setVisibility(View.VISIBLE);
        }
    }
}
