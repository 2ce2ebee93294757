/*
 * Moves a row from its guide bubble to its share bubble. Tapping hides the guide bubble and then
 * hands the share bubble to GuideUtils to show.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.utils.GuideUtils;

/**
 * Description : 隐藏引导气泡，显示分享气泡
 */

class SuitcaseingProductGuideBubbleClickListener implements View.OnClickListener {
    final BoxProductAdapter adapter;
    final BoxProductViewHolder holder;

    SuitcaseingProductGuideBubbleClickListener(BoxProductAdapter boxProductAdapter, BoxProductViewHolder boxProductViewHolder) {
        this.adapter = boxProductAdapter;
        this.holder = boxProductViewHolder;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the guide bubble stops taking layout space before the
        // share bubble appears.
        holder.guideBubble.setVisibility(View.GONE);
        GuideUtils.showBubble(holder.shareBubble);
    }
}
