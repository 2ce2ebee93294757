/*
 * Grows a RecyclerView's height along with a ValueAnimator, using each animated Integer as its
 * layout height; the parameter holds heights despite its name.
 */
package com.valnoza.utils;

import android.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

final class ExpandDirectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecyclerView recyclerView;

    ExpandDirectUpdateListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator newWidth) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (Integer) newWidth.getAnimatedValue();
        // Passing the params back makes the view remeasure and redraw at the new height.
        recyclerView.setLayoutParams(layoutParams);
    }
}
