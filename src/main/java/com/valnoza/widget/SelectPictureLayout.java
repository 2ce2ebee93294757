/*
 * RelativeLayout that leaves the width constraint unchanged but doubles the size of the height
 * constraint before normal RelativeLayout measuring runs.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 选择图片父布局，实现宽和高两倍关系
 */
public class SelectPictureLayout extends RelativeLayout {
    public SelectPictureLayout(Context context) {
        this(context, null);
    }

    public SelectPictureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SelectPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is doubled and the mode is kept, so AT_MOST 300 becomes AT_MOST 600; an
        // UNSPECIFIED spec of size 0 stays 0.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 2, MeasureSpec.getMode(heightMeasureSpec))
        );
    }
}
