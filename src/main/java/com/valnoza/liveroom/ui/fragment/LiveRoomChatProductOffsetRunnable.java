/*
 * Measures the product panel's width plus 16dp, stores the sum in widthTransfer and shifts the
 * panel right by that amount. For example, a 300px panel at a density where 16dp is 48px gives
 * 348. Before layout, getWidth() is 0, so the offset would be only the 16dp.
 */
package com.valnoza.liveroom.ui.fragment;

import com.valnoza.utils.CommonUtils;

class LiveRoomChatProductOffsetRunnable implements Runnable {
    final LiveRoomChatFragment fragment;

    LiveRoomChatProductOffsetRunnable(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.widthTransfer = this.fragment.ll_RecommendedProduct.getWidth() + CommonUtils.dpToPx(this.fragment.mActivity, 16.0F);
        this.fragment.ll_RecommendedProduct.setTranslationX(this.fragment.widthTransfer);
    }
}
