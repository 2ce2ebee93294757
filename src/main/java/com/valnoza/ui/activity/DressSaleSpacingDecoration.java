package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

/**
 * Adds 80 dp of bottom space below the last order row of DressSaleActivity's list.
 */
class DressSaleSpacingDecoration extends RecyclerView.ItemDecoration {

    final DressSaleActivity dressSaleActivity;

    DressSaleSpacingDecoration(DressSaleActivity activity) {
        dressSaleActivity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // With 5 orders, only position 4 gets the offset. The emptiness check matters because an
        // empty list would give size - 1 = -1, which equals the position of an unbound view.
        if (CommonUtils.isNotEmpty(dressSaleActivity.orderDetails) && itemPosition == dressSaleActivity.orderDetails.size() - 1)
            outRect.bottom = CommonUtils.dp2px(YiApplication.getInstance(), 80.0F);
    }
}
