/*
 * An ImageView that, when it has a drawable, takes its width from the width spec and derives its
 * height from the drawable's aspect ratio. Without a drawable it measures as a normal ImageView.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // The spec size is used whatever its mode, and the height spec is ignored.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 300 with a 200×100 drawable gives ceil(300 × 100 / 200) = 150. Ceil
            // rounds any fraction up.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
