package com.valnoza.widget.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** One button of a row's swipe menu: a width, a background, an icon and/or a title. */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor = 0xffffffff;
    private int titleSize = 15;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    /** A colour or drawable resource. */
    public void setBackground(int resId) {
        background = ContextCompat.getDrawable(context, resId);
    }

    public void setBackground(Drawable drawable) {
        background = drawable;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /** In sp. */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** In px. */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
