/*
 * Lets one finger drag and fling the card view of CollectFlipActivity. A press records the start
 * point and time, the first move shows dragView and detaches the undo, like and dislike click
 * listeners, and each move shifts the view's margins by the step since the last event. On release
 * the total distance picks fly-out, tap or snap-back. The activity's hasPendingSwipe flag marks a
 * begun drag until a release or cancel settles it.
 */
package com.valnoza.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valnoza.utils.TouchConfig;

/**
 * 飞入飞出，触摸
 */
class CollectFlipTouchListener implements View.OnTouchListener {

    int deltaY;
    /**
     * startX/startY keep the press point for the whole gesture, while downX/downY move to the
     * latest point after each move, so deltaX/deltaY are per-event steps and moveX/moveY are
     * totals.
     */
    int startX;
    int startY;
    int upX;
    int upY;

    int downX;
    int downY;
    int deltaX;
    int moveX;
    int moveY;
    int moveDistSq;


    /**
     * Squared so it can be compared with moveDistSq without a root: a touchSlop of 8 gives 64, so
     * a total move of (6, 5) = 61 is no drag but (6, 6) = 72 is.
     */
    final int touchSlopSq;

    final CollectFlipActivity activity;

    CollectFlipTouchListener(CollectFlipActivity activity) {
        this.activity = activity;
        //判定为拖动的最短距离的平方
        touchSlopSq = TouchConfig.touchSlop * TouchConfig.touchSlop;

        dragging = false;
    }

    long downTime;

    boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Events for any pointer other than the first are consumed without effect.
        if (motionEvent.getActionIndex() > 0) {
            //只处理第一个触点
            return true;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downTime = System.currentTimeMillis();
                activity.hasPendingSwipe = false;
                startX = (int) motionEvent.getRawX();
                startY = (int) motionEvent.getRawY();
                downX = (int) motionEvent.getRawX();
                downY = (int) motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Runs only on the first move of a gesture, since it sets hasPendingSwipe; a
                // release with no move at all goes straight to the tap path.
                if (!activity.hasPendingSwipe) {
                    activity.dragView.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.dragView.getLayoutParams();
                    layoutParams.leftMargin = activity.leftMargin;
                    activity.dragView.setLayoutParams(layoutParams);
                    activity.undoArea.setOnClickListener(null);
                    activity.likeArea.setOnClickListener(null);
                    activity.dislikeArea.setOnClickListener(null);
                    activity.hasPendingSwipe = true;
                    dragging = false;
                }
                upX = (int) motionEvent.getRawX();
                upY = (int) motionEvent.getRawY();
                deltaX = upX - downX;
                deltaY = upY - downY;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.dragView.getLayoutParams();
                // Margins accumulate the per-event steps: a leftMargin of 20 and a move from x 100
                // to 112 gives 32.
                layoutParams.leftMargin = layoutParams.leftMargin + deltaX;
                layoutParams.rightMargin = -activity.swipeMarginWidth;
                layoutParams.topMargin = layoutParams.topMargin + deltaY;
                layoutParams.bottomMargin = -activity.swipeMarginWidth;
                activity.dragView.setLayoutParams(layoutParams);

                //移动距离大于最短距离时标记为拖动
                moveX = upX - startX;
                moveY = upY - startY;
                moveDistSq = moveX * moveX + moveY * moveY;
                if (moveDistSq > touchSlopSq) {
                    if (!dragging) {
                        dragging = true;
                    }
                }
                // Receives the total horizontal offset from the press point, not the per-event
                // step.
                activity.dragView.setTransition(moveX);
                downX = upX;
                downY = upY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!activity.hasPendingSwipe) {
                    activity.detailClickListener.onClick(view);
                    break;
                }
                activity.hasPendingSwipe = false;

                boolean shouldFlyOut = false;
                boolean autoSwipe = false;

                upX = (int) motionEvent.getRawX();
                upY = (int) motionEvent.getRawY();

                deltaX = upX - downX;
                deltaY = upY - downY;

                moveX = upX - startX;
                moveY = upY - startY;
                moveDistSq = moveX * moveX + moveY * moveY;
                // The squared distance is compared with touchSlopX as it stands; past it, a
                // rightward total (moveX > 0) enables collecting and flies out with autoSwipe, a
                // leftward one disables collecting and flies out without it.
                if (moveDistSq > activity.touchSlopX) {
                    //判断移动距离大于手机最小移动距离之和，飞出
                    if (moveX > 0) {
                        //喜欢,执行飞出时设置滑动时收藏
                        activity.enableCollect();
                        shouldFlyOut = true;
                        autoSwipe = true;
                    } else {
                        //不喜欢
                        activity.disableCollect();
                        shouldFlyOut = true;
                    }
                } else {
                    //点击效果
                    if (System.currentTimeMillis() - downTime < 150) {
                        // Within the slop, only a release under 150 ms after the press counts as a
                        // tap; a longer hold just snaps back.
                        activity.detailClickListener.onClick(view);
                    }
                }
                // With no flipStateHelper the card snaps back even when a fly-out was chosen,
                // after the collect state was already set.
                if (shouldFlyOut && activity.flipStateHelper != null) {
                    activity.flipStateHelper.fling(activity.dragView, autoSwipe);
                } else {
                    if (activity.dragHelper != null) {
                        activity.dragHelper.returnToStart();//复位
                    }
                }
                break;
            }
            // A cancelled drag snaps back without a tap or any collect change.
            case MotionEvent.ACTION_CANCEL: {
                if (activity.hasPendingSwipe) {
                    activity.hasPendingSwipe = false;
                    if (activity.dragHelper != null) {
                        activity.dragHelper.returnToStart();//复位
                    }
                }
                break;
            }
        }
        // Always consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
