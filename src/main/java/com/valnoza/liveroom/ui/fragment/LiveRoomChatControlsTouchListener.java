/*
 * Resets the controls on every touch, showing the operator layout and hiding the beauty panel. It
 * returns false so the touched view still receives and handles the event.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class LiveRoomChatControlsTouchListener implements View.OnTouchListener {
    final LiveRoomChatFragment fragment;

    LiveRoomChatControlsTouchListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.mOperatorLayout.setVisibility(0);
        this.fragment.mBeautyPannelView.setVisibility(4);
        return false;
    }
}
