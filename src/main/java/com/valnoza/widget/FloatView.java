/*
 * A small frame that, when built with an Activity, places itself over that activity's content near
 * the bottom-right corner and can then be dragged with a finger. Only the one-argument constructor
 * keeps the activity and attaches the view; the two attribute-set constructors do neither. Touch
 * handling stores the ACTION_DOWN point in touchDownX and touchDownY, and each later MOVE or UP
 * shifts the view by the finger's offset from that point.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

public class FloatView extends FrameLayout {
    int touchDownX = 0, touchDownY = 0;
    private Activity activity;

    public FloatView(@NonNull Context context) {
        super(context);
        // The context must be an Activity; any other Context fails this cast.
        this.activity = (Activity) context;
        attachToActivity();
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
    }

    private void attachToActivity() {
        // android.R.id.content is the frame holding the activity's layout, so the view is added on
        // top of it.
        FrameLayout view = (FrameLayout) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // For a 1080 by 1920 px screen at density 3, topMargin is 1920 - 144 = 1776 and leftMargin
        // is 1080 - 300 = 780.
        params.topMargin = ResourceUtils.getScreenHeight() - CommonUtils.dp2px(activity, 48);
        params.leftMargin = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(activity, 100);
        setLayoutParams(params);
        view.addView(this);
    }

    /**
     * Moves the view with layout() by the touch offset from the down point. The layout params
     * and margins are not changed.
     */
    private void dragView(MotionEvent event, int downX, int downY) {
        // Event coordinates are relative to this view, and the view moves with the finger, so each
        // event shifts it only by the distance since the last one. Example: down at x 20, move to
        // x 30 shifts it 10 px right.
        int dragOffsetX = (int) (event.getX() - downX);
        int dragOffsetY = (int) event.getY() - downY;
        this.layout(this.getLeft() + dragOffsetX, this.getTop() + dragOffsetY,
                this.getRight() + dragOffsetX, this.getBottom() + dragOffsetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) event.getX();
            touchDownY = (int) event.getY();
            // Returning true on DOWN is what makes the view receive the MOVE and UP that follow.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragView(event,touchDownX,touchDownY);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On UP the last offset from the down point is applied.
            dragView(event,touchDownX,touchDownY);

        }

        // MOVE and UP still go through FrameLayout's own handling, whose result is returned.
        invalidate();
        return super.onTouchEvent(event);
    }
}
