package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.f;

class WishRefreshListener extends f {
   private final WishProductFragment fragment;

   WishRefreshListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override 
   public void onRefresh(h layout) {
      // Resets load-more before reloading page 1 with 10 items as load type 2.
      fragment.recyclerView.resetLoadMore();
      fragment.loadWishes(1, 10, 2);
   }
}
