/*
 * Waits for the tab strip to lay out, then adds a click handler to the tab tagged psts1 that
 * selects the countdown text and hides the countdown bar.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnoza.utils.ViewAnimUtils;

class ClothesLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener{
    final ClothesFragment clothesFragment;

    ClothesLayoutListener2(ClothesFragment clothesFragment) {
        this.clothesFragment = clothesFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so this setup runs once, because global layout fires
        // on every layout pass.
        ViewAnimUtils.removeLayoutListener(clothesFragment.tabStrip, this);
        View view = clothesFragment.tabStrip.findViewWithTag("psts1");
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clothesFragment.tvCountdown.setSelected(true);
                    clothesFragment.llCountdown.setVisibility(View.GONE);

                }
            });
        }

    }
}
