package com.valnoza.widget.refresh.vertical;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's vertical pull-to-refresh container: the platform SwipeRefreshLayout (its {@code OnRefreshListener} is
 * this class's too) in the app's colours.
 */
public class BaseRefreshLayout extends SwipeRefreshLayout {

    public BaseRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xff333333);
    }
}
