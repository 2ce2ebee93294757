/*
 * Turns each step of a spring animation into matching alpha and scale on one indicator dot. The
 * spring value is mapped from the 1-to-0 range onto the 1-to-0.5 range.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.valnoza.utils.CommonUtils;

class SpringFadeListener extends SimpleSpringListener {
    final ImageView target;
    final HomeAdapter adapter;

    SpringFadeListener(HomeAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        target = imageView;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        // The same mapped value drives alpha and both scales, so the dot fades and resizes
        // together and keeps its proportions.
        float resultValue = CommonUtils.mapValueFromRangeToRange(value, 1f, 0f, 1f, 0.5f);
        target.setAlpha(resultValue);
        target.setScaleX(resultValue);
        target.setScaleY(resultValue);
    }
}
