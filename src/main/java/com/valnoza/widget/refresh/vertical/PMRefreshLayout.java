package com.valnoza.widget.refresh.vertical;

import android.content.Context;
import android.util.AttributeSet;

/** The pull-to-refresh container of the product lists; its spinner can start below a header ({@link #setPMRLTop}). */
public class PMRefreshLayout extends BaseRefreshLayout {

    public PMRefreshLayout(Context context) {
        super(context);
    }

    public PMRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The spinner appears from this height (px), e.g. under a header that covers the top of the list. */
    public void setPMRLTop(int top) {
        int travel = (int) (64 * getResources().getDisplayMetrics().density);
        setProgressViewOffset(false, top - travel / 2, top + travel);
    }
}
