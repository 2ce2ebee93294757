/*
 * Tap counter kept in the fragment's shared clickCount: a first tap posts RefreshRunnable after
 * one second, and a second tap smooth-scrolls the helper to the top.
 */
package com.valnoza.ui.fragment;

import android.os.Handler;
import android.view.View;

class NewClothesTitleClickListener implements View.OnClickListener {
    final NewClothesFragment fragment;

    NewClothesTitleClickListener(NewClothesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A second tap scrolls the list back to the top
        fragment.clickCount++;
        if (fragment.clickCount == 2) {
            fragment.helper.smoothScrollToTop();
            // Reset before the check below, so a scrolling tap never also posts a delayed
            // runnable.
            fragment.clickCount = 0;
        }
        if (fragment.clickCount == 1) {
            new Handler().postDelayed(new RefreshRunnable(this), 1000L);
        }
    }
}
