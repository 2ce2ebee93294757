/*
 * Hides the view's suitcaseThreeTipBubble with View.GONE when clicked, so it no longer takes
 * layout space.
 */
package com.valnoza.widget.itemview;

import android.view.View;

class BoxInstanceThreeTipBubbleClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceThreeTipBubbleClickListener(BoxInstanceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the field, hence this.view.
        this.view.suitcaseThreeTipBubble.setVisibility(View.GONE);
    }
}
