/*
 * Shows or hides the second filter bar of SearchPictureResultActivity on every scroll callback,
 * depending on where the first visible row sits relative to the activity's headerHeight.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Hides secondFilterLayout while the first item still extends below headerHeight, and shows it again
 * otherwise.
 */
class PictureResultScrollListener extends RecyclerView.OnScrollListener
{

    final SearchPictureResultActivity activity;

    PictureResultScrollListener(SearchPictureResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int j)
    {
        super.onScrolled(recyclerView, i, j);
        // getChildAt(0) is the first visible child, and k is its adapter position, so only the
        // list's item at position 0 can hide the bar.
        View view = recyclerView.getChildAt(0);
        int k = recyclerView.getChildAdapterPosition(view);
        // Example: with headerHeight 300, a child bottom of 450 gives f = 150 and the bar is
        // hidden; a bottom of 280 gives f = 0 and the bar is shown.
        float f = Math.max(0.0F, (float)view.getBottom() - this.activity.headerHeight);
        boolean flag;
        if(k == 0 && f > 0.0F)
            flag = true;
        else
            flag = false;
        // Visibility is only written when it differs from the wanted state, so repeated scroll
        // events change it only when the state flips.
        if(flag)
        {
            if(this.activity.secondFilterLayout.getVisibility() == View.VISIBLE)
                this.activity.secondFilterLayout.setVisibility(View.GONE);
        } else
        if(this.activity.secondFilterLayout.getVisibility() == View.GONE)
            this.activity.secondFilterLayout.setVisibility(View.VISIBLE);
    }
}
