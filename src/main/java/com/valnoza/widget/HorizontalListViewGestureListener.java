/*
 * Turns gestures on a HorizontalListView into scrolling and clicks. Down and fling go back to the
 * list view. A scroll moves its nextX offset and requests a layout. Taps and long presses are
 * mapped from the touched child to an adapter position before the list's listeners are called.
 * touchBlocked suppresses all three click callbacks.
 */
package com.valnoza.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        this.listView.clearPressedState();
        int position = this.listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (position >= 0 && !this.listView.touchBlocked) {
            View item = this.listView.getChildAt(position);
            AdapterView.OnItemLongClickListener listener = this.listView.getOnItemLongClickListener();
            if (listener != null) {
                // Child indices count from the first visible child, so leftAdapterIndex is added.
                // For example, leftAdapterIndex 10 and child 2 give adapter position 12.
                int itemPosition = this.listView.leftAdapterIndex + position;
                if (listener.onItemLongClick(this.listView, item, itemPosition, this.listView.adapter.getItemId(itemPosition))) {
                    // Haptic feedback is given only when the listener returns true for the long
                    // press.
                    this.listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The parent is asked not to intercept, so it cannot take over the horizontal drag partway
        // through the gesture.
        this.listView.requestParentNotIntercept(true);
        this.listView.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        this.listView.clearPressedState();
        // The int cast drops the fraction, so a distance of 2.7 pixels adds 2 to nextX.
        this.listView.nextX = this.listView.nextX + ((int) distanceX);
        this.listView.handleScrollDelta(Math.round(distanceX));
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        this.listView.clearPressedState();
        AdapterView.OnItemClickListener listener = this.listView.getOnItemClickListener();
        int index = this.listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (index >= 0 && !this.listView.touchBlocked) {
            View itemView = this.listView.getChildAt(index);
            int position = this.listView.leftAdapterIndex + index;
            if (listener != null) {
                listener.onItemClick(this.listView, itemView, position, this.listView.adapter.getItemId(position));
                return true;
            }
        }
        // Reached when no item was hit or no item listener is set. The view-level click still runs
        // here, but the method returns false.
        if (this.listView.clickListener != null && !this.listView.touchBlocked) {
            this.listView.clickListener.onClick(this.listView);
        }
        return false;
    }
}
