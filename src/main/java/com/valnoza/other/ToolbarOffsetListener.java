/*
 * Moves the card with the app bar's vertical offset and fades the toolbar in as the bar collapses.
 * The same method sets the behavior's isAnimating flag.
 */
package com.valnoza.other;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.valnoza.widget.coordinator.AppBarOffsetListener;

class ToolbarOffsetListener implements AppBarOffsetListener {
    final AppBarLayoutOverScrollViewBehavior behavior;
    final AppBarLayout appBarLayout;

    ToolbarOffsetListener(AppBarLayoutOverScrollViewBehavior behavior, AppBarLayout layout) {
        this.behavior = behavior;
        appBarLayout = layout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fade range is the total scroll range minus 241 dp. For example, 800 px minus 600 px
        // gives 200 px.
        float variableSpead = this.appBarLayout.getTotalScrollRange() -
                CommonUtils.dpToPx(appBarLayout.getContext(), 241f);

        // Subtracting the negative offset moves the card down by the amount scrolled.
        behavior.cardView.setTop(appBarLayout.getBottom() - verticalOffset -
                CommonUtils.dpToPx(appBarLayout.getContext(), 241f));
        behavior.cardView.setBottom(appBarLayout.getBottom() - verticalOffset);
        // An offset of 0 hides the toolbar. Offsets at or past the range show it fully opaque, and
        // offsets in between give partial alpha.
        if (verticalOffset == 0) {
            behavior.toolbar.setAlpha(0);
            behavior.toolbar.setVisibility(View.INVISIBLE);
            behavior.isAnimating = false;
        } else if (Math.abs(verticalOffset) >= variableSpead) {
            behavior.isAnimating = false;
            behavior.toolbar.setAlpha(1);
            behavior.toolbar.setVisibility(View.VISIBLE);
        } else {
            behavior.isAnimating = true;
            // With an offset of -100 and a range of 200, alpha is 0.5.
            behavior.toolbar.setAlpha(Math.abs(verticalOffset) / variableSpead);
            behavior.toolbar.setVisibility(View.VISIBLE);
        }
    }
}
