/*
 * Applies each animated value of a ValueAnimator as the height of SearchResultActivity's tabStrip,
 * reusing the single LayoutParams object passed in.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * 搜索结果页-高度动画属性值更新监听
 */
class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchResultActivity activity;
    final LinearLayout.LayoutParams params;

    HeightAnimatorListener(SearchResultActivity activity, LinearLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
        // would fail this cast.
        int mHeight = (Integer) animation.getAnimatedValue();
        params.height = mHeight;
        // setLayoutParams is called every frame because changing params.height alone does not
        // request a new layout.
        activity.tabStrip.setLayoutParams(params);
    }
}
