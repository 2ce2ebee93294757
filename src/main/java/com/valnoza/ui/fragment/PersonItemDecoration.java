/*
 * Adds top spacing to the PersonLookFragment list: the item at adapter position 0 gets a 24dp top
 * offset, converted to pixels with dip2px against the application context, and every other item,
 * including a view with no adapter position, gets 0.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class PersonItemDecoration extends RecyclerView.ItemDecoration {

    final PersonLookFragment fragment;

    PersonItemDecoration(PersonLookFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {//第一个距离上边界
            outRect.top = CommonUtils.dip2px(YiApplication.getInstance(), 24.0F);
        } else {
            outRect.top = CommonUtils.dip2px(YiApplication.getInstance(), 0.0F);
        }
    }
}
