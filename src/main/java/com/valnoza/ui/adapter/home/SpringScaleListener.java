/*
 * Drives one indicator image from a rebound spring. On each update it maps the spring's current
 * value and applies the result as the image's alpha and both scales.
 */
package com.valnoza.ui.adapter.home;

import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.valnoza.utils.CommonUtils;

/**
 * 滑动指示器动画监听器
 */
class SpringScaleListener extends SimpleSpringListener {
    final HomeAdapter adapter;
    final ImageView view;

    SpringScaleListener(HomeAdapter homeAdapter, ImageView indicator) {
        super();
        adapter = homeAdapter;
        view = indicator;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float mappedValue = (float) spring.getCurrentValue();
        // A spring value of 1 maps to 1, fully opaque and full size, and a value of 0 maps to 0.5.
        float scale = CommonUtils.mapValueFromRangeToRange(mappedValue, 1, 0, 1, 0.5f);
        view.setAlpha(scale);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
