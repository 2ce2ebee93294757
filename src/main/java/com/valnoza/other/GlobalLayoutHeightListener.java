/*
 * Copies the app bar's laid-out height into the shared behavior's appBarHeight field.
 */
package com.valnoza.other;

import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;

class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppBarLayoutOverScrollViewBehavior behavior;
    final AppBarLayout appBarLayout;

    GlobalLayoutHeightListener(AppBarLayoutOverScrollViewBehavior behavior,
                                                   AppBarLayout layout) {
        this.behavior = behavior;
        appBarLayout = layout;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = appBarLayout.getViewTreeObserver();
        // The listener removes itself first, so the height is read only once. That read happens
        // after layout has given the bar a real height.
        obs.removeGlobalOnLayoutListener(this);
        behavior.appBarHeight = appBarLayout.getHeight();
    }
}
