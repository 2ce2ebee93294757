/*
 * Passes the controller's scroll position to the holder's bezierView, dragging the curve only
 * while that position is at or below zero.
 */
package com.valnoza.ui.adapter.home;

import com.valnoza.widget.scroll.ScrollController;
import com.valnoza.widget.scroll.ScrollListener;

class BezierScrollListener implements ScrollListener {

    final TypeBezierHolder holder;

    BezierScrollListener(TypeBezierHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScrolled(ScrollController controller, int dx, float currentScrollX) {
        if (currentScrollX <= 0) {
            // Doubled, so a position of -30 drags the curve by -60.
            holder.bezierView.dragBy((float) 2.0 * currentScrollX);
        }
    }

}
