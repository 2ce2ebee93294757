/*
 * Pull-to-refresh restarts the wish list. The load-more state is reset, then page 1 with 10 items
 * is requested using loadType 2. That result replaces the list and finishes the refresh.
 */
package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

class WishRefreshListener extends SimpleMultiPurposeListener {
   private final WishProductFragment fragment;

   WishRefreshListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override 
   public void onRefresh(RefreshLayout layout) {
      fragment.wishRecycler.resetLoadMore();
      fragment.requestWishList(1, 10, 2);
   }
}
