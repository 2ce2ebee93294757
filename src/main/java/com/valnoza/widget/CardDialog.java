package com.valnoza.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A card in the middle of the screen over a dimmed background; the flag says whether a touch outside closes it. */
public class CardDialog extends ViewDialog {

    public CardDialog(Context context, int theme) {
        this(context, theme, true);
    }

    public CardDialog(Context context, int theme, boolean cancelOnTouchOutside) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showCard() {
        showDialog();
    }

    public void dismissCard() {
        dismissDialog();
    }

    public void close() {
        dismissDialog();
    }

    public void display() {
        showDialog();
    }

    public void setCardView(View view) {
        setContentView(view);
    }
}
