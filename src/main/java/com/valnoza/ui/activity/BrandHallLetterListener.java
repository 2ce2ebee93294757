/*
 * Scrolls the brand hall's pinned list to the section for the letter picked on the side bar, and
 * shows that letter in sideBarText. Depending on showingBrands it looks the position up in
 * brandIndexMap or in dressIndexMap. Both lookups turn a letter into a list row the same way.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.SelectionCallback;

class BrandHallLetterListener implements SelectionCallback {

    final BrandHallActivity activity;

    BrandHallLetterListener(BrandHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String c, int array_position) {
        // If the map in use has not been built yet, the method returns early, and sideBarText is
        // left unchanged as well.
        if (activity.showingBrands) {
            if (activity.brandIndexMap == null) {
                return;
            }
            // Side bar entry 0 always jumps to the very top of the list.
            if (array_position == 0) {
                activity.pinnedListView.setSelection(0);
            } else {
                // "#" is looked up under the key "Others". The row is the section offset plus
                // hallItems.size() plus one, so the hall rows and one further row above the
                // lettered sections are skipped.
                if (c.equals("#")) {
                    Integer pos = activity.brandIndexMap.get("Others");
                    if (pos != null) {
                        activity.pinnedListView.setSelection(activity.hallItems.size() + 1 + pos);
                    }
                } else {
                    // The letter is derived from the side bar index, with 1 giving 'A'. For
                    // example, index 3 gives 65 + 3 - 1 = 67, which is 'C'. With 2 hall items and
                    // 'C' at offset 10, the list moves to row 2 + 1 + 10 = 13. A letter missing
                    // from the map causes no scroll.
                    char lt = (char) (65 + array_position - 1);
                    String letter = String.valueOf(lt);
                    Integer pos = activity.brandIndexMap.get(letter);
                    if (pos != null) {
                        activity.pinnedListView.setSelection(activity.hallItems.size() + 1 + pos);
                    }
                }
            }
        } else {
            if (activity.dressIndexMap == null) {
                return;
            }
            if (array_position == 0) {
                activity.pinnedListView.setSelection(0);
            } else {
                if (c.equals("#")) {
                    Integer pos = activity.dressIndexMap.get("Others");
                    if (pos != null) {
                        activity.pinnedListView.setSelection(activity.hallItems.size() + 1 + pos);
                    }
                } else {
                    char lt = (char) (65 + array_position - 1);
                    String letter = String.valueOf(lt);
                    Integer pos = activity.dressIndexMap.get(letter);
                    if (pos != null) {
                        activity.pinnedListView.setSelection(activity.hallItems.size() + 1 + pos);
                    }
                }
            }
        }
        activity.sideBarText.setText(c);
    }

    @Override
    public void onReset() {
        // onReset hides the letter bubble and onClose shows it again.
        activity.sideBarText.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        activity.sideBarText.setVisibility(View.VISIBLE);
    }
}
