/*
 * Connects HomeBrandFragment's side letter bar to its list. Reset hides sideBarHint and close
 * shows it. A selected letter scrolls listView to that letter's section, using brandIndexMap in
 * brand mode and dressIndexMap otherwise, with the same position arithmetic in both branches.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.widget.SelectionCallback;

class HomeBrandSideBarListener implements SelectionCallback {

    final HomeBrandFragment fragment;

    HomeBrandSideBarListener(HomeBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        fragment.sideBarHint.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        fragment.sideBarHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(String letter, int position) {
        // brandMode picks which index map is used; each branch first returns without doing
        // anything if its map is null.
        if (fragment.brandMode) {
            // A null map returns early, before sideBarHint is updated, so the tip keeps its previous
            // letter.
            if (fragment.brandIndexMap == null) {
                return;
            }
            // Bar position 0 jumps to the top of the list whatever the letter is.
            if (position == 0) {
                fragment.listView.setSelection(0);
            } else if (letter.equals("#")) {
                // "#" is looked up under the key "Others"; a missing key leaves the list where it
                // is.
                Integer count = fragment.brandIndexMap.get("Others");
                if (count != null) {
                    // The stored index is shifted by hallList.size() plus 1; an index of 4 with 3
                    // hall entries selects row 8.
                    fragment.listView.setSelection(count + fragment.hallList.size() + 1);
                }
            } else {
                // The letter comes from the bar position, not from the letter argument: position 1
                // gives "A", 2 gives "B", 26 gives "Z".
                String key = String.valueOf((char) ('A' - 1 + position));
                Integer count = fragment.brandIndexMap.get(key);
                if (count != null) {
                    fragment.listView.setSelection(count + fragment.hallList.size() + 1);
                }
            }
        } else {
            // Same guard for the dress map: with no map, neither the list nor the hint changes.
            if (fragment.dressIndexMap == null) {
                return;
            }
            if (position == 0) {
                fragment.listView.setSelection(0);
            } else if (letter.equals("#")) {
                Integer count = fragment.dressIndexMap.get("Others");
                if (count != null) {
                    fragment.listView.setSelection(count + fragment.hallList.size() + 1);
                }
            } else {
                String key = String.valueOf((char) ('A' - 1 + position));
                Integer count = fragment.dressIndexMap.get(key);
                if (count != null) {
                    fragment.listView.setSelection(count + fragment.hallList.size() + 1);
                }
            }
        }
        // The hint text updates whenever the map exists, even if the letter had no entry and the
        // list did not move.
        fragment.sideBarHint.setText(letter);
    }
}
