/*
 * An image view whose height is always its width times ratio. Ratio comes from the ResizeImageView
 * styleable, defaulting to 0.8, and can be changed later through setRatio.
 */
package com.valnoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valnoza.R;

public class ResizeImageView extends AppCompatImageView {

    private float ratio;

    public ResizeImageView(Context context) {
        this(context,null);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ResizeImageView, defStyleAttr, 0);
        // Index 0 of the styleable is read with a default of 0.8, so a width of 500 gives a height
        // of 400.
        ratio = ta.getFloat(0 ,0.8f);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The product is truncated toward zero, and the height spec is never consulted.
        setMeasuredDimension(width, (int) ((float) width * ratio));
    }

    public void setRatio(float ratio){
        // A new layout pass is requested only when the value actually changes.
        if(this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }
}
