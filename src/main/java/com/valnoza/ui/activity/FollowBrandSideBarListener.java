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
        followBrandActivity.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(String selectedItem, int position) {
        // Nothing happens until brandIndexMap exists, not even the title update.
        if (followBrandActivity.brandIndexMap != null) {
            if (position == 0) {
                followBrandActivity.listView.setSelection(0);
            } else if (selectedItem.equals("#")) {
                // "#" jumps to the "Others" bucket. The map must hold that key, or unboxing the
                // null throws.
                followBrandActivity.listView.setSelection((Integer) followBrandActivity.brandIndexMap.get("Others"));
            } else {
                // position 1 maps to 'A'
                String tmp = String.valueOf((char) ((position + 65) - 1));
                // Position 3 gives (3 + 65) - 1 = 67, which is 'C'. A letter absent from the map
                // leaves the list where it is.
                Integer itemPosition = (Integer) followBrandActivity.brandIndexMap.get(tmp);
                if (itemPosition != null) {
                    followBrandActivity.listView.setSelection(itemPosition);
                }
            }
            followBrandActivity.titleView.setText(selectedItem);
        }
    }

    @Override
    public void onClose() {
        followBrandActivity.titleView.setVisibility(View.GONE);

    }
}
