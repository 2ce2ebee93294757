/*
 * Resizes a RecyclerView frame by frame: each value from the ValueAnimator becomes the view's
 * layout height, so the animator must produce Integer values or the cast fails.
 */
package com.valnoza.utils;

import android.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

final class CollapseDirectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecyclerView recyclerView;

    CollapseDirectUpdateListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        // Reassigning the params, not just mutating them, is what makes the view request a new
        // layout.
        recyclerView.setLayoutParams(layoutParams);
    }
}
