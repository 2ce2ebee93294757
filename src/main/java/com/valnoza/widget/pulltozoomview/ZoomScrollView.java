/*
 * Wraps an inflated layout with an inner scroll view, a body, a user card and a status-bar spacer,
 * and turns a downward drag made while the inner content sits at its top into a pull-to-zoom.
 * onInterceptTouchEvent tracks anchor points and decides when such a pull starts. onTouchEvent
 * then feeds each move to updateZoom, which enlarges the card and lowers the body's top margin,
 * and on release animateReset springs both back. Zooming stays off until setMaxScrollvalue gets a
 * positive limit, and is also off while the reset animation runs.
 */
package com.valnoza.widget.pulltozoomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.behavior.EaseInterpolator;
import com.valnoza.widget.behavior.SpringInterpolator;

public class ZoomScrollView extends LinearLayout {
    private InnerScrollView scrollView;
    private LinearLayout bodyView;
    private RelativeLayout userCardView;
    private View topView;

    /**
     * Gates both touch handlers; set by setMaxScrollvalue and cleared for the length of the reset
     * animation.
     */
    private boolean zoomEnabled = false;//放大开关
    /**
     * Set on each zoom move, so a release only animates back when updateZoom actually ran during
     * the drag.
     */
    private boolean pendingRelease = false;//返回开关

    public ZoomScrollView(Context context) {
        this(context, null);
    }

    public ZoomScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setGravity(Gravity.CENTER);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // A vertical move must exceed this many pixels before it is recognised as a pull.
        touchSlop = configuration.getScaledTouchSlop();
        inflate(context, R.layout.ll_newme, this);
        scrollView = (InnerScrollView) findViewById(R.id.isvRootView);
        bodyView = (LinearLayout) findViewById(R.id.llBodyView);
        userCardView = (RelativeLayout) findViewById(R.id.rlUserCard);
        topView = findViewById(R.id.viewTop);
        // With translucent status bar support the spacer takes the status bar height so content
        // starts below it; otherwise the spacer is removed.
        if (StatusBarUtils.isTranslucentSupported()) {
            LayoutParams lp = (LayoutParams) topView.getLayoutParams();
            lp.height = CommonUtils.getStatusBarHeight(context);
            topView.setLayoutParams(lp);
        } else {
            topView.setVisibility(GONE);
        }
    }

    /**
     * Divisor for the card scale, twenty times maxScroll, so the card grows by at most 5% at the
     * full pull.
     */
    private int scaleRange;
    /**
     * Half the downward pull distance as a negative number, or zero; animateReset starts from it.
     */
    private int currentOffset;
    /**
     * downY is the point a pull is measured from, while touchY and touchX hold the latest point
     * seen.
     */
    private float downY;
    private float touchY;
    private float touchX;
    private boolean dragging = false;
    private float scale;
    /**
     * Largest pull offset that still moves the body and card; also the distance the body margin
     * travels back.
     */
    private int maxScroll;
    private int touchSlop;

    private void updateZoom() {
        // Pulling down makes touchY exceed downY, so the difference is negative; halving it damps
        // the motion, and an upward move clamps to 0.
        currentOffset = Math.round(Math.min(downY - touchY, 0) / 2);

        final int absOffset = Math.abs(currentOffset);
        // Past the limit the views keep the last values applied, though currentOffset still
        // records the larger pull.
        if (absOffset > maxScroll) {
            return;
        }

        // For maxScroll 100 and a 120 pixel pull, absOffset is 60, scale is 1 + 60/2000 = 1.03 and
        // the top margin becomes -100 + 60 = -40.
        scale = Math.max(1F, (float) absOffset / scaleRange + 1F);
        ViewCompat.setScaleY(userCardView, scale);
        ViewCompat.setScaleX(userCardView, scale);
        LayoutParams contentLp = (LayoutParams) bodyView.getLayoutParams();
        contentLp.topMargin = -maxScroll + absOffset;
        bodyView.setLayoutParams(contentLp);
    }

    /**
     * Disables zoom, then in parallel animates the body margin back to -maxScroll over 1200 ms and
     * the card scale back to 1 over 300 ms, enabling zoom again once the set ends.
     */
    private void animateReset() {
        zoomEnabled = false;
        final LayoutParams contentLp = (LayoutParams) bodyView.getLayoutParams();
        // Clamped because currentOffset can exceed the limit where updateZoom stopped; with
        // absOffset 60 and maxScroll 100 the margin runs from -40 to -100.
        final int start = Math.min(Math.abs(currentOffset), maxScroll);
        ValueAnimator objectAnimator = ValueAnimator.ofFloat((float) start / maxScroll, 0F)
                .setDuration(1200);
        objectAnimator.setInterpolator(new EaseInterpolator(1200));
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                contentLp.topMargin = -maxScroll + (int) (maxScroll * fraction);
                bodyView.setLayoutParams(contentLp);
            }
        });
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scale, 1f).setDuration(300);
        valueAnimator.setInterpolator(new SpringInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewCompat.setScaleY(userCardView, value);
                ViewCompat.setScaleX(userCardView, value);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, valueAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                zoomEnabled = true;
            }
        });
        animatorSet.start();
    }

    /**
     * Only an unscrolled inner view lets a downward drag become a zoom.
     */
    protected boolean isScrolledToTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press always gets past this check, so the anchors are reset even while zoom is off.
        if (!zoomEnabled && ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
            return false;
        }

        // Once a pull has started, returning true hands the rest of the gesture to onTouchEvent.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && dragging) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isScrolledToTop()) {
                    final float y = ev.getY();
                    final float x = ev.getX();
                    final float yDiff = y - touchY;
                    final float xDiff = x - touchX;

                    final float xDiffAbs = Math.abs(xDiff);
                    final float yDiffAbs = Math.abs(yDiff);

                    // A move counts as a pull only if it passes the slop, is more vertical than
                    // horizontal, and points downward.
                    if ((yDiffAbs > touchSlop) && (yDiffAbs > xDiffAbs)) {

                        if (yDiff >= 1f && isScrolledToTop()) {
                            // touchY moves to the current point but downY stays at the press (or
                            // where the content reached its top), so the slop distance already
                            // counts toward the zoom.
                            touchY = y;
                            touchX = x;
                            dragging = true;
                        }
                    }
                } else {
                    // While the content scrolls, the anchors follow the finger.
                    downY = ev.getY();
                    touchY = downY;
                    touchX = ev.getX();
                }

                break;
            case MotionEvent.ACTION_DOWN:
                // The anchors are reset on every press.
                downY = ev.getY();
                touchY = downY;
                touchX = ev.getX();
                dragging = false;
                break;

        }
        return dragging;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!zoomEnabled) {
            return false;
        }

        // Presses that touch a screen edge are not handled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    touchY = ev.getY();
                    touchX = ev.getX();
                    updateZoom();
                    pendingRelease = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Consuming a press at the top keeps later events of the gesture coming to this
                // view.
                if (isScrolledToTop()) {
                    downY = ev.getY();
                    touchY = downY;
                    touchX = ev.getX();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release after an actual zoom move runs the reset animation;
                // pendingRelease is cleared once it starts.
                if (dragging) {
                    dragging = false;

                    if (pendingRelease) {
                        animateReset();
                        pendingRelease = false;
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * updateZoom and animateReset later overwrite this margin with values measured from
     * -maxScroll.
     */
    public void setBodyTopMargin(int marginTop) {
        LayoutParams contentLp = (LayoutParams) bodyView.getLayoutParams();
        contentLp.topMargin = marginTop;
        bodyView.setLayoutParams(contentLp);
    }

    /**
     * A limit of zero or less turns zooming off.
     */
    public void setMaxScrollvalue(int maxScrollY) {
        scaleRange = maxScrollY * 20;
        maxScroll = maxScrollY;
        zoomEnabled = maxScrollY > 0;
    }
}
