/*
 * ImageView that ignores the constraints from its parent and sizes itself to the full screen
 * width, with a height of 180/375 of that width.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valnoza.utils.ResourceUtils;

public class SellHeaderImageView extends ImageView {

    public SellHeaderImageView(Context context) {
        super(context);
    }

    public SellHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellHeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Multiplying before dividing keeps precision: a width of 1080 gives 1080*180 = 194400,
        // and integer division by 375 truncates that to 518.
        setMeasuredDimension(ResourceUtils.getScreenWidth(), ResourceUtils.getScreenWidth() * 180 / 375);
    }


}
