/*
 * Applies each Integer that a ValueAnimator produces as a RecyclerView's layout height, so the
 * view resizes as an expand animation plays.
 */
package com.valnoza.utils;

import android.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecyclerView recyclerView;

    ExpandUpdateListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        // Without this call the height change would not cause a relayout.
        recyclerView.setLayoutParams(layoutParams);
    }
}
