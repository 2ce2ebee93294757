/*
 * Gives every item in ReceiveingSuitcaseFragment's list a 20dp bottom offset, converted to pixels
 * against the fragment's activity; the other sides of outRect are not set.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SuitcaseBottomDecoration extends RecyclerView.ItemDecoration {

    final ReceiveingSuitcaseFragment fragment;

    SuitcaseBottomDecoration(ReceiveingSuitcaseFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = CommonUtils.dip2px(fragment.mActivity, 20.0F);
    }
}
