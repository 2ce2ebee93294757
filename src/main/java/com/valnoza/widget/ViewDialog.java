package com.valnoza.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * What the app's own dialogs share: a content view set under several names, and show/dismiss under several names,
 * as their callers name them.
 */
class ViewDialog extends AppCompatDialog {

    ViewDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setView(View view) {
        setContentView(view);
    }

    public void setDialogView(View view) {
        setContentView(view);
    }

    public void setContent(View view) {
        setContentView(view);
    }

    public void setContentLayout(View view) {
        setContentView(view);
    }

    public void setDialogContent(View view) {
        setContentView(view);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    /** Window enter/exit animation style. */
    public void setAnimStyle(int style) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(style);
        }
    }
}
