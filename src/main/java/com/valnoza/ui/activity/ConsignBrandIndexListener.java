/*
 * Connects the letter side bar of ConsignBrandSelectActivity to its brand list. A selected letter
 * scrolls the list to the position stored for it in letterIndexMap and shows the letter in a hint
 * view. The hint is made visible on close and hidden on reset.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.SelectionCallback;

class ConsignBrandIndexListener implements SelectionCallback {
    final ConsignBrandSelectActivity activity;

    ConsignBrandIndexListener(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.sideBarHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(String s, int position) {
        // Until letterIndexMap exists, a selection does nothing, and the hint text is not updated
        // either.
        if (null != activity.letterIndexMap) {
            if (position == 0) {
                activity.brandListView.setSelection(0);
            } else if (s.equals("#")) {
                Integer indexPosition = activity.letterIndexMap.get("Others");
                if (null != indexPosition) {
                    activity.brandListView.setSelection(indexPosition);
                }
            } else {
                Integer indexPosition = activity.letterIndexMap.get(s);
                if (null != indexPosition) {
                    activity.brandListView.setSelection(indexPosition);
                }
            }
            activity.sideBarHint.setText(s);
        }
    }

    @Override
    public void onReset() {
        activity.sideBarHint.setVisibility(View.GONE);
    }
}
