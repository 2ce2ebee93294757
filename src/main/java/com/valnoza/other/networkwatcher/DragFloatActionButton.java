/*
 * Floating action button that the user can drag around inside its parent and that slides to the
 * left or right edge when released. onTouchEvent records the raw screen position and the parent's
 * size on ACTION_DOWN. On ACTION_MOVE it shifts the view by each raw delta and keeps it inside the
 * parent. On ACTION_UP isTapGesture decides whether the touch was a click; only a click reaches
 * the superclass, so normal click handling runs for taps but not for drags.
 */
package com.valnoza.other.networkwatcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Custom floatingActionButton
 */
public class DragFloatActionButton extends FloatingActionButton {
    /**
     * lastTouchX/Y hold the previous raw position used for per-move deltas; downX/Y keep the press
     * position for the tap test.
     */
    private int lastTouchX, lastTouchY, downX, downY;// 触摸位置的临时变量
    /**
     * Refreshed on every ACTION_DOWN; clamping and edge snapping read them, so they are zero until
     * the first press.
     */
    private int parentHeight, parentWidth;// 父view的高宽
    private long downTime, upTime;// 按下和抬起的时间

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断此次触摸是点击还是拖动
     * 点击的条件:1.时间间隔小于700毫秒;2.xy坐标轴移动的距离小于5像素;3.按钮贴在左右边缘
     *
     * @return true为点击操作 false为拖动操作
     */
    private boolean isTapGesture() {
        // The button must sit exactly at x 0 or at parentWidth minus its width, so a button left
        // mid-screen never counts as a tap even if the finger barely moved.
        boolean isInX = getX() == 0 || getX() == parentWidth - getWidth(); // 是否在x轴方向贴边
        boolean movedInX = Math.abs(lastTouchX - downX) < 5;
        boolean movedInY = Math.abs(lastTouchY - downY) < 5;
        // Wall-clock milliseconds: a 699 ms press is short, a 700 ms press is not. On DOWN and
        // MOVE events upTime still holds the previous release, which is earlier than downTime, so
        // this check passes then.
        boolean isTap = upTime - downTime < 700; // 是否在一个短按的范围内
        return isTap && movedInX && movedInY && isInX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //getRawX 是触摸位置相对于屏幕的坐标  getX是相对于按钮的坐标
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Keeps ancestor views from intercepting the MOVE events that follow.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = rawX;
                lastTouchY = rawY;
                downX = rawX;
                downY = rawY;
                downTime = System.currentTimeMillis();
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - lastTouchX;
                int dy = rawY - lastTouchY;
                // Used only as a zero test; a raw change that truncates to no whole pixel skips
                // the move and leaves lastTouchX/Y unchanged.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) break;
                float x = getX() + dx;
                float y = getY() + dy;
                // Clamps x to [0, parentWidth - width]; with parentWidth 1080 and width 150, x
                // 1000 becomes 930.
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastTouchX = rawX;
                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                if (!isTapGesture()) {
                    setPressed(false);
                    // The side is chosen by comparing the finger's screen x with half the parent's
                    // width.
                    if (rawX >= parentWidth / 2) {
                        // xBy moves by the remaining distance to the right edge; with getX 600,
                        // parent 1080 and width 150 that is a 330 px slide.
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500).xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
            default:
                break;
        }
        // A non-tap returns true without calling super, so no click fires. A tap falls through to
        // FloatingActionButton's own handling.
        return !isTapGesture() || super.onTouchEvent(event);
    }
}
