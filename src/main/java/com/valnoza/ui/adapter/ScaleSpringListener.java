/*
 * Drives the selected banner dot during its spring animation: on each update it passes the
 * spring's current value through CommonUtils.mapRange and applies the result to the dot's alpha
 * and to both scale axes.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.valnoza.utils.CommonUtils;

class ScaleSpringListener extends SimpleSpringListener {

    final HomeAdapter2 adapter;
    final ImageView target;

    ScaleSpringListener(HomeAdapter2 adapter, ImageView target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float scale = (float) spring.getCurrentValue();
        scale = CommonUtils.mapRange(scale, 1, 0, 1, 0.5f);
        target.setAlpha(scale);
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
