/*
 * Resets the controls on each touch, showing the operator layout and hiding the beauty panel. The
 * fragment's swipe animation controller then decides from the event whether the touch is consumed.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class LiveRoomChatSwipeTouchListener implements View.OnTouchListener {
    final LiveRoomChatFragment fragment;

    LiveRoomChatSwipeTouchListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.mOperatorLayout.setVisibility(0);
        this.fragment.mBeautyPannelView.setVisibility(4);
        return this.fragment.mSwipeAnimationController.processEvent(event);
    }
}
