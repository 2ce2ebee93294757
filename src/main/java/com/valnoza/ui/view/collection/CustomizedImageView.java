/*
 * An ImageView that reports it has no overlapping rendering, so Android can apply alpha changes
 * directly instead of drawing to an offscreen layer first.
 */
package com.valnoza.ui.view.collection;

import android.content.Context;
import android.widget.ImageView;

class CustomizedImageView extends ImageView {

    CustomizedImageView(Context context) {
        super(context);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
