/*
 * Sets up keyboard visibility callbacks. Attach registers a KeyboardLayoutListener on the
 * activity's decor view, and that listener reads and updates this helper's package-private fields.
 */
package com.valnoza.other;

import android.app.Activity;
import android.view.View;

public class KeyboardVisibilityHelper {
    OnKeyboardChangeListener listener;
    View decorView;
    int keyboardHeight;

    public KeyboardVisibilityHelper(Activity activity){
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * No reference is returned, and the registered layout listener holds the helper. The listener
     * is assigned after registration, so callbacks check it for null.
     */
    public static void attach(Activity activity, OnKeyboardChangeListener listener){
        new KeyboardVisibilityHelper(activity)
                .setListener(listener);
    }

    private void setListener(OnKeyboardChangeListener listener){
        this.listener = listener;
    }
}
