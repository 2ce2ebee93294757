// Stands in for the swipe controller of Tencent's MLVB LiveRoom demo module (see MLVBLiveRoom), not to be
// had here: a horizontal swipe on the room moves the given view (the chat layer) out to the right or back.
package com.valnoza.liveroom.roomutil.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class SwipeAnimationController {

    private final int touchSlop;
    private View animationView;
    private float downX;
    private boolean hidden;

    public SwipeAnimationController(Context context) {
        touchSlop = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setAnimationView(View view) {
        animationView = view;
    }

    /** Answers whether the event ended a swipe that moved the view. */
    public boolean processEvent(MotionEvent event) {
        if (animationView == null || event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return false;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downX;
                if (!hidden && dx > touchSlop) {
                    hidden = true;
                    animationView.animate().translationX(animationView.getWidth()).setDuration(200).start();
                    return true;
                }
                if (hidden && dx < -touchSlop) {
                    hidden = false;
                    animationView.animate().translationX(0).setDuration(200).start();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
