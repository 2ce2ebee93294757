/*
 * Slides a view sideways as a ValueAnimator runs and fades the view's background in step with how
 * far it has moved.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

class SearchProductAnimatorListener
        implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final SearchProductActivity activity;
    final View view;
    final int range;

    SearchProductAnimatorListener(SearchProductActivity activity, View view, int range)
    {
        this.activity = activity;
        this.view = view;
        this.range = range;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        int i = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        view.setTranslationX(i);
        // Example: with range 200, an animated value of 50 gives alpha (int)(255 × 0.75) = 191,
        // and a value of 200 gives 0.
        view.getBackground().setAlpha((int) (255 * (1 - (float) i / range)));
    }
}
