/*
 * Adds a 5 dp right offset to every item in a SuitProductListActivity RecyclerView, converted with
 * dp2px. At 3x density that is 15 px, and the other sides stay 0.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SuitProductItemDecoration extends RecyclerView.ItemDecoration {
    final SuitProductListActivity activity;

    SuitProductItemDecoration(SuitProductListActivity activity) {
        this.activity = activity;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = CommonUtils.dp2px(this.activity.mActivity, 5.0f);
    }
}
