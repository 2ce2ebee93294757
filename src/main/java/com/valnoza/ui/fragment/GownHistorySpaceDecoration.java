/*
 * RecyclerView decoration that puts a fixed gap below each item of the history list.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class GownHistorySpaceDecoration extends RecyclerView.ItemDecoration {

    final GownHistoryFragment fragment;

    GownHistorySpaceDecoration(GownHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // dip2px turns 16 dp into pixels for the fragment's activity, so the gap scales with
        // screen density; left, top and right are not set here.
        outRect.bottom = CommonUtils.dip2px(fragment.mActivity, 16f);
    }
}
