/*
 * ImageView that holds a collapsed flag and two ValueAnimator slots whose update listeners set the
 * view's Y translation through the nineoldandroids ViewHelper. Both animators are cancelled and
 * cleared when the view leaves its window. setCollapseExpand only records the flag and starts no
 * animation.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PublishImageView extends AppCompatImageView {

    private boolean collapsed = false;

    private ValueAnimator collapseAnimator;
    private ValueAnimator expandAnimator;

    /**
     * Both listeners cast the animated value to int, so any animator attached must produce ints,
     * as ofInt does. A float-valued animator would throw ClassCastException on its first frame.
     */
    private ValueAnimator.AnimatorUpdateListener expandUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int currentValue = (int) animation.getAnimatedValue();
            com.nineoldandroids.view.ViewHelper.setTranslationY(PublishImageView.this, currentValue);
        }
    };

    private ValueAnimator.AnimatorUpdateListener collapseUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int currentValue = (int) animation.getAnimatedValue();
            com.nineoldandroids.view.ViewHelper.setTranslationY(PublishImageView.this, currentValue);
        }
    };

    public PublishImageView(Context context) {
        this(context, null);
    }

    public PublishImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops updates from translating a view no longer on screen. Nulling
        // the fields lets fresh animators be created if the view is attached again.
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator = null;
        }

        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator = null;
        }
    }

    public void setCollapseExpand(boolean isCollapse) {
        // Only stores the flag; it neither starts nor reverses either animator.
        this.collapsed = isCollapse;
    }
}
