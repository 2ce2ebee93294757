/*
 * Adds a 12 dp top gap above the first item of the wear-record list, converted to pixels with the
 * fragment's activity.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class WearItemDecoration extends RecyclerView.ItemDecoration {
    final ClothesChangeRecordWearFragment wearFragment;

    WearItemDecoration(ClothesChangeRecordWearFragment wearFragment) {
        this.wearFragment = wearFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every other position, including NO_POSITION (-1) for a view being removed, keeps a zero
        // offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = CommonUtils.dp2px(wearFragment.mActivity, 12f);
        }
    }
}
