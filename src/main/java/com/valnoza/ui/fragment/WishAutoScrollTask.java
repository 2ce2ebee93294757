package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class WishAutoScrollTask implements Runnable { 
   private final WishProductFragment fragment;

   WishAutoScrollTask(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override public void run() {
      // 如果滚动到了最后一个wish，那么就不再自动滚动了
      if (CommonUtils.isNotEmpty(fragment.mDatas)) {
         // Reposts itself every 5 seconds while loadedIndex is inside the list. An empty list
         // or reaching the end stops it.
         if (fragment.loadedIndex < fragment.mDatas.size()) {
            fragment.reportVisibleWishes();
            fragment.wishRecycler.postDelayed(this,
               5000L);
         }
      }
   }
}
