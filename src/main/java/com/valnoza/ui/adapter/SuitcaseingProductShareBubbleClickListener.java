/*
 * Closes the share bubble of a box product row on tap, the bubble the guide bubble listener shows.
 */
package com.valnoza.ui.adapter;

import android.view.View;

/**
 * Description : 关闭分享气泡提示
 */

class SuitcaseingProductShareBubbleClickListener implements View.OnClickListener {
    final BoxProductAdapter adapter;
    final BoxProductViewHolder holder;

    SuitcaseingProductShareBubbleClickListener(BoxProductAdapter boxProductAdapter, BoxProductViewHolder boxProductViewHolder) {
        this.adapter = boxProductAdapter;
        this.holder = boxProductViewHolder;
    }

    @Override
    public void onClick(View v) {
        // GONE frees the bubble's layout space, and nothing else in the row changes.
        holder.shareBubble.setVisibility(View.GONE);
    }
}
