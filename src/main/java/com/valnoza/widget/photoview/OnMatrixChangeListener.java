package com.valnoza.widget.photoview;

import android.graphics.RectF;

/** Hears where the photo is drawn (in view coordinates) after each zoom or move. */
public interface OnMatrixChangeListener {
    void onMatrixChanged(RectF rect);
}
