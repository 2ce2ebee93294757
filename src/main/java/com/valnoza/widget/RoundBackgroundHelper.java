package com.valnoza.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valnoza.widget.roundbutton.RoundButtonDrawable;

/** Builds the rounded background that the round layouts share with QMUIRoundButton. */
final class RoundBackgroundHelper {

    private RoundBackgroundHelper() {
    }

    static Drawable createDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        return RoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
    }
}
