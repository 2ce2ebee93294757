/*
 * Connects the letter side bar to the brand list. Picking a letter scrolls the list to that
 * letter's section and shows the letter in sideBarHint; onClose shows the hint and onReset hides
 * it.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.SelectionCallback;

class SellBrandLetterListener implements SelectionCallback {

    final SellBrandFilterActivity activity;

    SellBrandLetterListener(SellBrandFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.sideBarHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        activity.sideBarHint.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(String letter, int index) {
        // Until indexPositions is set, picks do nothing, and the hint text is not updated either.
        if (activity.indexPositions != null) {
            // Index 0 always scrolls to the top, whatever letter it carries.
            if (index == 0) {
                activity.brandListView.setSelection(0);
            } else {
                // The "#" entry is stored in indexPositions under the key "Others".
                if (letter.equals("#")) {
                    Integer selectIndex = activity.indexPositions.get("Others");
                    if (selectIndex != null) {
                        activity.brandListView.setSelection(selectIndex);
                    }
                } else {
                    Integer selectIndex = activity.indexPositions.get(letter);
                    // A letter with no entry leaves the list where it is, though the hint still
                    // shows that letter.
                    if (selectIndex != null) {
                        activity.brandListView.setSelection(selectIndex);
                    }
                }
            }
            activity.sideBarHint.setText(letter);
        }
    }
}
