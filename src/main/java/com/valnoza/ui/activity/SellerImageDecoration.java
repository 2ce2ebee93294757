/*
 * Gives each photo slot a 6dp gap on the left and a zero top offset, with no right or bottom gap
 * set here.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellerImageDecoration extends RecyclerView.ItemDecoration {
    final ConsignSellerActivity activity;

    SellerImageDecoration(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = CommonUtils.dp2px(this.activity.mActivity, 0.0F);
        outRect.left = CommonUtils.dp2px(this.activity.mActivity, 6.0F);
    }
}
