/*
 * After a tap in the season filter, recomputes seasonID from the selected entries of thirdList,
 * redraws that list, refreshes the common filter and starts the countdown. The tapped view and
 * position are not read.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class WishSeasonFilterClickListener implements ViewPositionCallback {
   private final WishProductFragment fragment;

   WishSeasonFilterClickListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override public void onViewPositioned(View view, int position) {
      fragment.categoryParam.seasonID = CustomizedBean.getSelectID(fragment.thirdList);
      fragment.thirdAdapter.notifyDataSetChanged();
      fragment.updateCommonFilter();
      //启动
      fragment.startCountdown();
   }
}
