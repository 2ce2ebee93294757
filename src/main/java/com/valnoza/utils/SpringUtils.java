/*
 * Animates a view's scale with Rebound springs. popIn shrinks the view to zero, makes it visible
 * and springs it to full size. animateScale makes a spring on one shared SpringSystem, copies its
 * value into scaleX and scaleY on every update, and destroys the spring once it rests.
 */
package com.valnoza.utils;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class SpringUtils {

    public static SpringSystem springSystem = SpringSystem.create();

    public static void popIn(final View view) {
        // Scale is set to zero before the view becomes visible, so it never shows at full size
        // before the spring starts.
        view.setScaleX(0);
        view.setScaleY(0);
        view.setVisibility(View.VISIBLE);

        animateScale(view, 0f, 1f, 30, 3);
    }

    public static void animateScale(final View view, final float startScale, final float endScale,
        int tension, int friction) {
        Spring mSpring = springSystem.createSpring();
        mSpring.setCurrentValue(startScale);
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(tension, friction);
        mSpring.setSpringConfig(config);
        mSpring.addListener(new SimpleSpringListener() {
            @Override public void onSpringUpdate(Spring spring) {
                final float scale = (float) spring.getCurrentValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            @Override public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        });
        mSpring.setEndValue(endScale);
        // When the start and end scale are equal, the spring is already at rest, so it is
        // destroyed here at once.
        if (mSpring.isAtRest()) {
            mSpring.destroy();
        }
    }
}
