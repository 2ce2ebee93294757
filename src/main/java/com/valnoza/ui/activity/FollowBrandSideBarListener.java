/*
 * Connects the side index bar to FollowBrandActivity's brand list. Selecting a letter scrolls the
 * list to that letter's first brand through brandIndexMap, and the hint view shows on reset and
 * hides on close.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.SelectionCallback;

class FollowBrandSideBarListener implements SelectionCallback {

    final FollowBrandActivity followBrandActivity;

    FollowBrandSideBarListener(FollowBrandActivity activity) {
        followBrandActivity = activity;
    }

    @Override
    public void onReset() {
        followBrandActivity.sideBarHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(String selectedItem, int position) {
        // Until brandIndexMap is set, a selection does nothing, not even update the hint text.
        if (followBrandActivity.brandIndexMap != null) {
            if (position == 0) {
                followBrandActivity.brandListView.setSelection(0);
            } else if (selectedItem.equals("#")) {
                // The map must hold an "Others" entry, since the returned Integer is unboxed for
                // setSelection.
                followBrandActivity.brandListView.setSelection(followBrandActivity.brandIndexMap.get("Others"));
            } else {
                // position 1 maps to 'A'
                String tmp = String.valueOf((char) ((position + 65) - 1));
                // For example, position 3 gives 'C'. A letter with no brands leaves the list where
                // it is.
                Integer itemPosition = followBrandActivity.brandIndexMap.get(tmp);
                if (itemPosition != null) {
                    followBrandActivity.brandListView.setSelection(itemPosition);
                }
            }
            followBrandActivity.sideBarHint.setText(selectedItem);
        }
    }

    @Override
    public void onClose() {
        followBrandActivity.sideBarHint.setVisibility(View.GONE);

    }
}
