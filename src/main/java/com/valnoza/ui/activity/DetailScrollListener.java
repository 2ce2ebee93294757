/*
 * Drives the detail page's header from the scroll offset. Above pictureHeight it scrolls the
 * picture at a slower rate and fades titleLayout in and secondTitleLayout out; at or past that
 * height the title bar is fixed opaque.
 */
package com.valnoza.ui.activity;

import androidx.core.widget.NestedScrollView;

import com.valnoza.R;
import com.valnoza.widget.observable.ColorUtils;

class DetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    final GownDetailActivity activity;

    DetailScrollListener(GownDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // From the picture height on, the title is locked fully opaque and the method returns
        // before moving the picture.
        if (((float) scrollY) >= ((float) activity.pictureHeight)) {
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.app_bg));
            activity.titleLayout.setAlpha(1.0f);
            activity.secondTitleLayout.setAlpha(0.0f);
            return;
        }
        // At the top, the picture is reset to offset 0, but only if it has moved.
        if (((float) scrollY) <= 0.0f || ((float) scrollY) >= ((float) activity.pictureHeight)) {
            if (activity.pictureFrame.getScrollY() != 0) {
                activity.pictureFrame.scrollTo(0, 0);
            }
        } else {
            // The picture moves at 0.65 of the scroll rate. For example, scrollY 200 scrolls it to
            // y -130.
            activity.pictureFrame.scrollTo(0, -((int) (0.65 * ((float) scrollY))));
        }
        // alpha grows linearly and is not clamped here. For example, scrollY 150 with a threshold
        // of 300 gives 0.5, so both titles are half faded.
        float alpha = ((float) scrollY) / ((float) activity.titleScrollThreshold);
        activity.secondTitleLayout.setAlpha(1.0f - alpha);
        activity.titleLayout.setBackgroundColor(ColorUtils.getColorWithAlpha(alpha, activity.getResources().getColor(R.color.app_bg)));
        activity.titleLayout.setAlpha(alpha);
    }
}
