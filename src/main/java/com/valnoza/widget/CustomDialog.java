package com.valnoza.widget;

import android.content.Context;
import android.view.Window;

/** A plain dialog in the given theme; the flag says whether back and outside touches close it. */
public class CustomDialog extends ViewDialog {

    public CustomDialog(Context context, int theme) {
        this(context, theme, true);
    }

    public CustomDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
