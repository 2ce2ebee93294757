package com.valnoza.utils;

import android.view.View;

/**
 * Guide bubbles: they pop in with the spring scale animation (SpringUtils.popIn), and are hidden
 * when dismissed.
 */
public class GuideUtils {

    public static void showGuide(View bubble) {
        SpringUtils.popIn(bubble);
    }

    public static void showGuideFor(View bubble) {
        SpringUtils.popIn(bubble);
    }

    public static void showBubble(View bubble) {
        SpringUtils.popIn(bubble);
    }

    public static void dismissBubble(View bubble) {
        if (bubble != null) {
            bubble.setVisibility(View.GONE);
        }
    }
}
