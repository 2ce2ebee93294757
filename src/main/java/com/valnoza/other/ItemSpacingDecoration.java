/*
 * Spaces RecyclerView items with an 18dp bottom gap and 11dp side gaps. The first item, or the
 * first two in a two-span grid, gets both sides, and every later item gets only its right side.
 */
package com.valnoza.other;

import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 *  描述：适配grid/linear 首尾不居中的item
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        outRect.bottom = CommonUtils.dp2px(view.getContext(),18);

        // Any other layout manager, including a grid whose span count is not 2, takes the linear
        // branch.
        if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).getSpanCount() == 2){
            //grid 列数为2
            if (position == 0 || position == 1){
                outRect.left = CommonUtils.dp2px(view.getContext(),11);
                outRect.right = CommonUtils.dp2px(view.getContext(),11);
            }else {
                outRect.right = CommonUtils.dp2px(view.getContext(),11);
            }
        }else{
            //linear
            if (position == 0){
                outRect.left = CommonUtils.dp2px(view.getContext(),11);
                outRect.right = CommonUtils.dp2px(view.getContext(),11);
            }else{
                // With only the right edge padded, a horizontal row puts 11dp between neighbours,
                // because item 0's right gap is the only space before item 1.
                outRect.right = CommonUtils.dp2px(view.getContext(),11);
            }
        }
    }
}
