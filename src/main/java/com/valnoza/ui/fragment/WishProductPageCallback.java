/*
 * Receives one wish-list page for the wish product fragment. The loadType fixed at construction
 * picks both how the result is merged into mDatas and which loading indicator is closed, on
 * success and on failure. Every success path first stores the new pageInfo, which the load-more
 * listener later reads to pick the next page.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.utils.CommonUtils;

/**
 * Applies a wish page result by loadType. Type 1 ends with endNetAssessData or refreshData, type
 * 2 ends the pull refresh, type 3 appends the next page, and type 4 hides the loading indicator.
 */
class WishProductPageCallback extends ResultSubscriber<WishInfoBean> {

   private final WishProductFragment fragment;
   /**
    * Only the values 1 to 4 do anything; any other loadType makes both onNext and onError return
    * without effect.
    */
   private final int loadType;

   WishProductPageCallback(WishProductFragment fragment, int loadType) {
      this.fragment = fragment;
      this.loadType = loadType;
   }

   @Override
   public void onNext(WishInfoBean data) {
      handleWishInfo(data);
   }

   @Override
   protected void onError(ResultException e) {
      // A failure only closes the matching indicator and leaves mDatas and pageInfo as they were.
      // Type 1 calls refreshData, where success would call endNetAssessData.
      if (loadType == 1) {
         fragment.refreshData();
      } else if (loadType == 2) {
         fragment.refreshLayout.finishRefresh();
      } else if (loadType == 3) {
         fragment.wishRecycler.loadMoreComplete();
      } else if (loadType == 4) {
         fragment.hideLoading();
      }
   }

   public void handleWishInfo(WishInfoBean result) {
      if (loadType == 1) {
         // pageInfo is replaced on every type, so a later load-more compares against the latest
         // totalPage.
         fragment.pageInfo = result.pageInfo;
         // Types 1, 2 and 4 replace the list, and an empty wishlist leaves it empty. startPeriodicLoad
         // runs only when wishes arrived, and only type 1 passes true.
         fragment.mDatas.clear();
         if (CommonUtils.isNotEmpty(result.wishlist)) {
            fragment.mDatas.addAll(result.wishlist);
            fragment.startPeriodicLoad(true);
         }

         // The adapter is notified even when the result is empty, so rows cleared from mDatas
         // disappear.
         fragment.wishAdapter.notifyDataSetChanged();
         //更新ui
         fragment.updateEmptyState(loadType, result.showReturnedToday);
         // Only types 1 and 2 update the banner; types 3 and 4 keep the current one.
         fragment.showBanner(result.bannerInfo);
         fragment.endNetAssessData();
      } else if (loadType == 2) {
         fragment.pageInfo = result.pageInfo;
         fragment.mDatas.clear();
         if (CommonUtils.isNotEmpty(result.wishlist)) {
            fragment.mDatas.addAll(result.wishlist);
            fragment.startPeriodicLoad(false);
         }
         fragment.wishAdapter.notifyDataSetChanged();
         fragment.updateEmptyState(loadType, result.showReturnedToday);
         fragment.showBanner(result.bannerInfo);
         fragment.refreshLayout.finishRefresh();

      } else if (loadType == 3) {
         // next page
         fragment.pageInfo = result.pageInfo;
         // Type 3 appends without clearing, and it neither updates the empty state nor restarts
         // the periodic load. For example, 10 loaded items plus a page of 10 gives 20, and an
         // empty page adds nothing.
         if (CommonUtils.isNotEmpty(result.wishlist)) {
            fragment.mDatas.addAll(result.wishlist);
         }
         fragment.wishAdapter.notifyDataSetChanged();
         fragment.wishRecycler.loadMoreComplete();

      } else if (loadType == 4) {
         fragment.pageInfo = result.pageInfo;
         fragment.mDatas.clear();
         //更新wishlist
         if (CommonUtils.isNotEmpty(result.wishlist)) {
            fragment.mDatas.addAll(result.wishlist);
            fragment.startPeriodicLoad(false);
         }
         // Type 4 ends with hideLoading instead of ending a pull refresh.
         fragment.updateEmptyState(loadType, result.showReturnedToday);
         fragment.wishAdapter.notifyDataSetChanged();
         fragment.hideLoading();
      }
   }
}
