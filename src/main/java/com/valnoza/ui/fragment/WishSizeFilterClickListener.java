/*
 * After a tap in the size filter, recomputes sizeID with getSelectSize over firstList, redraws it,
 * refreshes the common filter and starts the countdown. The tapped view and position are not read.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class WishSizeFilterClickListener implements ViewPositionCallback {
   private final WishProductFragment fragment;

   WishSizeFilterClickListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override public void onViewPositioned(View view, int position) {
      fragment.categoryParam.sizeID =
         CustomizedBean.getSelectSize(fragment.firstList);
      fragment.firstAdapter.notifyDataSetChanged();
      fragment.updateCommonFilter();
      //启动
      fragment.startCountdown();
   }
}
