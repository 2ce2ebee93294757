package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;

/**
 * Page change animation of the first-use guide: the page that comes into view grows its
 * background from 80% to full size over one second, as on the other LED guide screens.
 */
class LedPageTransformer implements ViewPager.PageTransformer {
    final FirstUseLedActivity activity;

    LedPageTransformer(FirstUseLedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        final View ivBg = page.findViewById(R.id.ivBg);
        if (position < 0f || position >= 1) {
            ivBg.setTag(R.id.ivBg, null);
            return;
        }
        if (ivBg.getTag(R.id.ivBg) != null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                ivBg.setScaleX(f);
                ivBg.setScaleY(f);
            }
        });
        animator.setDuration(1000);
        if (position >= 0f && position < 1) {
            ivBg.setTag(R.id.ivBg, animator);
            animator.start();
        }
    }
}
