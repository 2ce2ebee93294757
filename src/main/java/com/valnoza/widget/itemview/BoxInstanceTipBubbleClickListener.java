/*
 * Hides the view's suitcaseTipBubble with View.GONE when clicked, so it no longer takes layout
 * space.
 */
package com.valnoza.widget.itemview;

import android.view.View;

class BoxInstanceTipBubbleClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceTipBubbleClickListener(BoxInstanceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the field, hence this.view.
        this.view.suitcaseTipBubble.setVisibility(View.GONE);
    }
}
