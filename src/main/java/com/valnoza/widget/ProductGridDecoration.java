/*
 * Sets spacing for each item on the product page by the type of its view holder. Section, image,
 * comment, item, brand and banner holders get a fixed top gap. ProductHolder cells get left and
 * right insets that alternate by adapter position, giving one cell of each pair a 14dp outer side
 * and a 5.5dp inner side. Holders of any other type get no offset.
 */
package com.valnoza.widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.holder.ProductBrandHolder;
import com.valnoza.utils.CommonUtils;

public class ProductGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * 是否是从左边开始，还是从右边开始。
     */
    public boolean startWithLeft;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof com.valnoza.ui.holder.ProductTypeHolder || holder instanceof com.valnoza.ui.holder.TitleSectionHolder) {
            outRect.top = CommonUtils.dp2px(YiApplication.getInstance(), 40f);
        } else if (holder instanceof com.valnoza.ui.holder.ImageHolder) {
            outRect.top = CommonUtils.dp2px(YiApplication.getInstance(), 14f);
        } else if (holder instanceof com.valnoza.ui.holder.CommentEntryHolder) {
            outRect.top = CommonUtils.dp2px(YiApplication.getInstance(), 30f);
        } else if (holder instanceof com.valnoza.ui.holder.ProductItemHolder) {
            outRect.top = CommonUtils.dp2px(YiApplication.getInstance(), 16f);
        } else if (holder instanceof com.valnoza.ui.adapter.holder.CommentHolder || holder instanceof ProductBrandHolder) {
            outRect.top = CommonUtils.dp2px(YiApplication.getInstance(), 30f);
        } else if (holder instanceof com.valnoza.ui.holder.BannerHolder) {
            outRect.top = CommonUtils.dp2px(YiApplication.getInstance(), 20f);
        } else if (holder instanceof com.valnoza.ui.adapter.holder.ProductHolder) {
            int pos = parent.getChildAdapterPosition(view);
            int leftOffset = CommonUtils.dp2px(YiApplication.getInstance(), 14f);
            int rightOffset = CommonUtils.dp2px(YiApplication.getInstance(), 5.5f);
            // startWithLeft picks which parity gets 14dp on the left. With it true, position 4
            // gets 14dp left and 5.5dp right and position 5 gets the mirror. With it false, the
            // two swap.
            if (pos % 2 == (startWithLeft ? 0 : 1)) {
                outRect.left = leftOffset;
                outRect.right = rightOffset;
            } else {
                outRect.right = leftOffset;
                outRect.left = rightOffset;
            }
        }
    }
}
