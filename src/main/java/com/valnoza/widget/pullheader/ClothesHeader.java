/*
 * Pull-to-refresh header for the SmartRefreshLayout RefreshHeader interface. It stacks a
 * ClotherLineView and a frame-animated image, both centred and 10 dp from the top, on a white
 * background. While pulling, onPulling passes the pull percent to the line view. Once the percent
 * reaches 1, it shows the image and runs its frames, and pulling back below 1 hides and stops
 * them. onRefreshReleased starts the frames when the released height reaches the maximum drag
 * height. onFinish stops the frames, hides the image and resets the line. Several other callbacks
 * are empty.
 */
package com.valnoza.widget.pullheader;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.valnoza.R;

public class ClothesHeader extends RelativeLayout implements RefreshHeader {
    private ClotherLineView lineView;
    private ImageView animationView;
    private int margin;
    private AnimationDrawable frameAnimation;

    public ClothesHeader(Context context) {
        this(context, null);
    }

    public ClothesHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClothesHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setMinimumHeight(dpToPx(context, 60));
        margin = dpToPx(context, 10);
        // The line view spans the whole header, so the line it draws is centred on the header's
        // width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = margin;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lineView = new ClotherLineView(getContext());
        addView(lineView, layoutParams);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        animationView = new ImageView(getContext());
        animationView.setBackgroundResource(R.drawable.animation_cloth);
        // The cast requires the animation_cloth background to be a frame animation. The drawable
        // is kept so the header can start and stop it later.
        frameAnimation = (AnimationDrawable) animationView.getBackground();

        // The image stays hidden until the pull reaches a percent of 1.
        animationView.setVisibility(GONE);
        addView(animationView, params);
        setBackgroundColor(0xffffffff);
    }

    private void startFrameAnimation() {
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    @Override public void setPrimaryColors(int... colors) {

    }

    /**
     * Resetting the line to zero progress makes it draw nothing, so the header starts blank on the
     * next pull.
     */
    @Override public int onFinish(RefreshLayout layout, boolean success) {
        frameAnimation.stop();
        animationView.setVisibility(GONE);
        lineView.setProgress(0);
        return 0;
    }

    @Override public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * The raw percent is enough here. The line view draws nothing at 0, caps its length at 1 and
     * adds end arcs above 0.6.
     */
    @Override public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
        if (lineView != null) {
            lineView.setProgress(percent);
        }
        // Visibility is set only when it differs, and start runs only when the frames are stopped,
        // so repeated calls at or above 1 do not restart the animation.
        if (percent >= 1) {
            if (animationView.getVisibility() != VISIBLE) {
                animationView.setVisibility(VISIBLE);
            }
            startFrameAnimation();
        } else {
            if (animationView.getVisibility() != GONE) {
                animationView.setVisibility(GONE);
            }
            if (frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
        }
    }

    @Override public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * Below maxDragHeight, this leaves whatever visibility and animation state onPulling last set.
     */
    @Override public void onRefreshReleased(RefreshLayout layout, int height, int maxDragHeight) {
        if (height >= maxDragHeight) {
            if (animationView.getVisibility() != VISIBLE) {
                animationView.setVisibility(VISIBLE);
            }
            startFrameAnimation();
        }
    }

    @Override public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Converts dp to pixels using the display density and truncates the result. Example: at
     * density 2.0, 60 dp gives 120 px.
     */
    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());

    }

    /**
     * Stops the frames when the header leaves the window. clearAnimation removes any view
     * animation set on the header.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
        this.clearAnimation();
    }

    @Override public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @Override public View getView() {
        return ClothesHeader.this;
    }
}
