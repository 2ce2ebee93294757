/*
 * Click handler for the tab at index 1 of the clothes fragment's tab strip: it may store a
 * per-stage flag in DefaultInfoPrefs, marks the tab disabled, then shows pager page 1.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.NumberParser;

class ClothesGownTabClickListener implements View.OnClickListener {

    final ClothesTabLayoutListener listener;

    ClothesGownTabClickListener(ClothesTabLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            // The work inside runs only while tab 1 is still enabled; once it has been disabled, a
            // click just switches pages.
            if (listener.clothesFragment.tabEnabled.get(1)) {
                if (listener.clothesFragment.tapPoint == null) {
                    listener.clothesFragment.tabStrip.setTabEnabled(1, false);
                    return;
                }
                int showType = NumberParser.parseInt(listener.clothesFragment.tapPoint.show_type);
                if (showType <= 0) {
                    // A show_type of zero or less stores a flag keyed by stage; for example, stage
                    // 3 writes "gown3" as true.
                    int stage = NumberParser.parseInt(listener.clothesFragment.tapPoint.stage);
                    DefaultInfoPrefs.getInstance().putBoolean("gown" + stage, true);
                }
                listener.clothesFragment.tabStrip.setTabEnabled(1, false);
            }
        } catch (Exception e) {
        }
        // This sits after the try block, so the page switch happens even when a step above threw.
        listener.clothesFragment.viewPager.setCurrentItem(1);
    }
}
