/*
 * Loads the three filter option lists for the wish product fragment. On success, the size, type
 * and season filters each replace their matching fragment list, but only when present with a data
 * list, and then notify that list's adapter. After that, section visibility is updated, the header
 * is shown and the refresh text is hidden. On failure the reverse happens: the header is hidden
 * and the refresh text is shown.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishFilterBean;

class WishFilterCallback extends ResultSubscriber<WishFilterBean> {

   private final WishProductFragment fragment;

   WishFilterCallback(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onNext(WishFilterBean data) {
      handleFilterData(data);
   }

   @Override
   protected void onError(ResultException e) {
      fragment.headerLayout.setVisibility(View.GONE);
      fragment.refreshText.setVisibility(View.VISIBLE);

   }

   public void handleFilterData(WishFilterBean result) {
      if (result.productSizeFilter != null && result.productSizeFilter.dataList != null) {
         // Each list is cleared and refilled in place, so any holder of the same list object sees
         // the new items. A filter that is missing keeps its previous items.
         fragment.firstList.clear();
         fragment.firstList.addAll(result.productSizeFilter.dataList);
         fragment.firstAdapter.notifyDataSetChanged();
      }
      if (result.productTypeFilter != null && result.productTypeFilter.dataList != null) {
         fragment.secondList.clear();
         fragment.secondList.addAll(result.productTypeFilter.dataList);
         fragment.secondAdapter.notifyDataSetChanged();
      }
      if (result.productSeasonFilter != null && result.productSeasonFilter.dataList != null) {
         fragment.thirdList.clear();
         fragment.thirdList.addAll(result.productSeasonFilter.dataList);
         fragment.thirdAdapter.notifyDataSetChanged();
      }
      // This runs whichever filters arrived, including when none did.
      fragment.updateSectionVisibility();
      fragment.headerLayout.setVisibility(View.VISIBLE);
      fragment.refreshText.setVisibility(View.GONE);
   }
}
