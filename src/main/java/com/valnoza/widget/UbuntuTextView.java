package com.valnoza.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valnoza.utils.FontManager;

/** A TextView in the app's Latin display face (Ubuntu Medium), for prices, numbers and English titles. */
public class UbuntuTextView extends AppCompatTextView {

    public UbuntuTextView(Context context) {
        super(context);
        applyFont();
    }

    public UbuntuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public UbuntuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = FontManager.getUbuntuMedium();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
