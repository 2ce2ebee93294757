/*
 * Pages the wish list forward when load-more fires. At or past totalPage it ends loading.
 * Otherwise it requests the next page with loadType 3, which appends.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class WishLoadMoreListener implements OnLoadMoreListener { 
   private final WishProductFragment fragment;

   WishLoadMoreListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override public void onLoadMore() {
      int page = fragment.pageInfo.page;
      if (page >= fragment.pageInfo.totalPage) {
         fragment.wishRecycler.loadMoreEnd();
      } else {
         // The prefix increment sends page + 1 without changing pageInfo.page; pageInfo is
         // replaced when the page result arrives. For example, page 2 of 3 requests page 3 with
         // the same count.
         fragment.requestWishList(++page, fragment.pageInfo.count, 3);
      }
   }
}
