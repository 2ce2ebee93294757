/*
 * Linear layout whose layout pass ignores orientation and stacks its children. Child 0 is placed
 * one full height above the top edge, and every other child fills the whole area, overlapping the
 * others.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TopGroup extends LinearLayout {
    public TopGroup(Context context) {
        super(context);
    }

    public TopGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int nCount = getChildCount();
        int width = r-l;
        int height = b-t;
        for(int i=0;i<nCount;++i)
        {
            if(i==0)
            {
                // Child 0 spans y from -height to 0. For a 300-pixel-tall group it sits at
                // -300..0, outside the visible bounds.
                getChildAt(0).layout(0,-height,width,0);
            }
            else
            {
                // Padding is ignored, and each child takes the group's full width and height.
                getChildAt(i).layout(0, 0, width, height);
            }
        }
    }
}
