/*
 * Holds display settings for a ProgressWheel, with defaults read from the context's resources, and
 * pushes them onto a wheel when one is bound. bindWheel stores the wheel and calls applySettings.
 * applySettings compares each setting with the wheel's current value and calls the matching setter
 * only where the two differ.
 */
package com.valnoza.widget.progresswheel;

import android.content.Context;

public class ProgressWheelUpdater {
    private ProgressWheel wheel;
    private boolean spinning = true;
    private float spinSpeed = 0.75f;
    private int barWidth;
    private int barColor;
    private int rimWidth;
    private int rimColor;
    private float progress;
    private boolean instantProgress;
    private int circleRadius;

    public ProgressWheelUpdater(Context context) {
        // The bar width is the resource dimension plus one pixel. getDimensionPixelSize already
        // rounds that dimension to whole pixels.
        this.barWidth = context.getResources().getDimensionPixelSize(2131361893) + 1;
        this.barColor = context.getResources().getColor(2131624085);
        this.rimWidth = 0;
        this.rimColor = 0;
        this.instantProgress = false;
        // A progress of -1 is the starting value. applySettings still sends it to the wheel unless
        // the wheel already reports -1.
        this.progress = -1.0f;
        this.circleRadius = context.getResources().getDimensionPixelOffset(2131362005);
    }

    private void applySettings() {
        if (this.wheel != null) {
            // The spin state changes only when it disagrees with the wheel, so neither spin nor
            // stopSpinning is called on a wheel already in that state.
            if (!this.spinning && this.wheel.isSpinning()) {
                this.wheel.stopSpinning();
            } else if (this.spinning && !this.wheel.isSpinning()) {
                this.wheel.spin();
            }
            if (this.spinSpeed != this.wheel.getSpinSpeed()) {
                this.wheel.setSpinSpeed(this.spinSpeed);
            }
            if (this.barWidth != this.wheel.getBarWidth()) {
                this.wheel.setBarWidth(this.barWidth);
            }
            if (this.barColor != this.wheel.getBarColor()) {
                this.wheel.setBarColor(this.barColor);
            }
            if (this.rimWidth != this.wheel.getRimWidth()) {
                this.wheel.setRimWidth(this.rimWidth);
            }
            if (this.rimColor != this.wheel.getRimColor()) {
                this.wheel.setRimColor(this.rimColor);
            }
            // instantProgress is false by default, so progress goes through setProgress rather
            // than setInstantProgress.
            if (this.progress != this.wheel.getProgress()) {
                if (this.instantProgress) {
                    this.wheel.setInstantProgress(this.progress);
                } else {
                    this.wheel.setProgress(this.progress);
                }
            }
            if (this.circleRadius != this.wheel.getCircleRadius()) {
                this.wheel.setCircleRadius(this.circleRadius);
            }
        }
    }

    /**
     * Settings reach a wheel only through this call. If the wheel is null, applySettings does
     * nothing.
     */
    public void bindWheel(ProgressWheel progressWheel) {
        this.wheel = progressWheel;
        applySettings();
    }
}
