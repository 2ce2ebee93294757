/*
 * Puts a 10dp left gap before every item of ReceiveingSuitcaseFragment's list except adapter
 * position 0, so items are separated without indenting the first; a view with no adapter position
 * (-1) also gets the gap.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SuitcaseLeftDecoration extends RecyclerView.ItemDecoration {

    final ReceiveingSuitcaseFragment fragment;

    SuitcaseLeftDecoration(ReceiveingSuitcaseFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 0) {
            outRect.left = CommonUtils.dip2px(fragment.mActivity, 10.0F);
        }
    }
}
