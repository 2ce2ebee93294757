/*
 * Sends every touch event to the list's gesture detector and returns its result, so an event
 * counts as handled only when the detector handles it.
 */
package com.valnoza.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalListTouchListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.listView.gestureDetector.onTouchEvent(event);
    }
}
