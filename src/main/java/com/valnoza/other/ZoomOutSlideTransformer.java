package com.valnoza.other;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页切换动画：离开中心的页面缩小到 85% 并变淡（不低于 50% 不透明）。
 * Written from WelcomeVideoActivity's use ({@code viewPager.setPageTransformer(true, new ZoomOutSlideTransformer())}),
 * the usual "zoom out slide" pager transformation.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1 && position <= 1) {
            final float height = page.getHeight();
            final float width = page.getWidth();
            final float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            final float vertMargin = height * (1 - scaleFactor) / 2;
            final float horzMargin = width * (1 - scaleFactor) / 2;

            page.setPivotY(0.5f * height);
            page.setPivotX(0.5f * width);
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
