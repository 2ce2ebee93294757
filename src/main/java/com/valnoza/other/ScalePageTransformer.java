/*
 * Shrinks pages as they move away from the centre, down to 80% size, and shifts them sideways so
 * scaled neighbours stay close to the current page.
 */
package com.valnoza.other;

import android.view.View;

public class ScalePageTransformer extends BasePageTransformer {

    @Override
    protected void transformPage(View view, float position) {
        if (position >= -1 || position <= 1) {
            float height = view.getHeight();
            float width = view.getWidth();
            // For example, position 0.1 gives 0.9, while position 0.5 or beyond stays at the 0.8
            // floor.
            float scale = Math.max(0.8f, 1 - Math.abs(position));
            float vertMargin = (1 - scale) * height / 2;
            float horzMargin = (1 - scale) * width / 2;
            view.setPivotY(height * 0.5f);
            view.setPivotX(0.5f * width);
            // With width 1000, height 1600 and scale 0.8, horzMargin is 100 and vertMargin is 160,
            // so a page at a negative position moves 20 right and one at a positive position moves
            // 20 left.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Scale the page down (between 0.8 and 1)
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1);
        }
    }
}
