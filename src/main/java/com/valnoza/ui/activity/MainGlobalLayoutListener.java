/*
 * Runs after the first layout of MainActivity's tab strip and then removes itself. It looks up the
 * five tab views by their tags psts0 to psts4, stores them on the activity and gives each its own
 * click listener.
 */
package com.valnoza.ui.activity;

import android.view.ViewTreeObserver;

import com.valnoza.utils.ViewAnimUtils;

class MainGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;

    MainGlobalLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, because a global layout callback fires on every later layout pass and
        // would otherwise look up and reattach the listeners each time.
        ViewAnimUtils.removeLayoutListener(activity.tabStrip, this);
        activity.placeholderView = activity.tabStrip.findViewWithTag("psts0");
        activity.spareView = activity.tabStrip.findViewWithTag("psts1");
        activity.extraView1 = activity.tabStrip.findViewWithTag("psts2");
        activity.extraView2 = activity.tabStrip.findViewWithTag("psts3");
        activity.extraView3 = activity.tabStrip.findViewWithTag("psts4");

        activity.placeholderView.setOnClickListener(new com.valnoza.ui.activity.MainActivity$3$1(this));
        activity.spareView.setOnClickListener(new com.valnoza.ui.activity.MainActivity$3$2(this));
        activity.extraView1.setOnClickListener(new com.valnoza.ui.activity.MainActivity$3$3(this));
        activity.extraView2.setOnClickListener(new com.valnoza.ui.activity.MainActivity$3$4(this));
        activity.extraView3.setOnClickListener(new com.valnoza.ui.activity.MainActivity$3$5(this));
    }
}
