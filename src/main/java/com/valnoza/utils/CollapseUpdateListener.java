/*
 * Drives a RecyclerView's height during a collapse: each animated Integer is written into its
 * layout params as the new height.
 */
package com.valnoza.utils;

import android.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecyclerView recyclerView;

    CollapseUpdateListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        // Setting the params back triggers the relayout; changing the height field alone would not
        // resize the view.
        recyclerView.setLayoutParams(layoutParams);
    }
}
