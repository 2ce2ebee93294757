/*
 * A LinearLayout that, in each constructor, replaces its background with the drawable returned by
 * RoundBackgroundHelper.createDrawable for the same attributes and a default style. It then puts
 * back the padding the view had before the swap.
 */
package com.valnoza.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valnoza.R;

public class QMUIRoundLinearLayout extends LinearLayout {

    public QMUIRoundLinearLayout(Context context) {
        super(context);
        applyBackground(context, null, 0);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument constructor passes R.attr.QMUIButtonStyle as the default style
        // attribute. The one-argument constructor passes 0, and the three-argument one passes the
        // caller's defStyle.
        applyBackground(context, attrs, R.attr.QMUIButtonStyle);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackground(context, attrs, defStyle);
    }

    private void applyBackground(Context context, AttributeSet attrs, int defAttr) {
        setViewBackground(this, RoundBackgroundHelper.createDrawable(context, attrs, defAttr));
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(View targetView, Drawable backgroundDrawable) {
        // Padding is captured first because setting a background drawable can replace the view's
        // padding with the drawable's own padding. It is restored after the swap.
        int[] padding = new int[]{targetView.getPaddingLeft(), targetView.getPaddingTop(),
                targetView.getPaddingRight(), targetView.getPaddingBottom()};
        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            targetView.setBackground(backgroundDrawable);
        } else {
            targetView.setBackgroundDrawable(backgroundDrawable);
        }
        targetView.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

}
