/*
 * Keeps a placeholder view in SudiyiActivity in step with the bottom sheet: the placeholder is
 * hidden while the sheet is expanded and shown otherwise, except that dragging leaves it
 * unchanged.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

class SudiyiBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final SudiyiActivity activity;

    SudiyiBottomSheetCallback(SudiyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The cases are BottomSheetBehavior state values: 1 (dragging) changes nothing, 3
        // (expanded) hides the placeholder, and any other state, such as 4 (collapsed) or 2
        // (settling), shows it.
        switch (newState) {
            case 1:
                return;
            case 3:
                this.activity.placeholderView.setVisibility(View.GONE);
                return;
            default:
                this.activity.placeholderView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
