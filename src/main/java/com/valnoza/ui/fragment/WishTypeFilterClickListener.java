/*
 * After a tap in the type filter, recomputes typeID from the selected entries of secondList,
 * redraws it, refreshes the common filter and starts the countdown. The tapped view and position
 * are not read.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class WishTypeFilterClickListener implements ViewPositionCallback { 
   private final WishProductFragment fragment;

   WishTypeFilterClickListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override public void onViewPositioned(View view, int position) {
      fragment.categoryParam.typeID = CustomizedBean.getSelectID(fragment.secondList);
      fragment.secondAdapter.notifyDataSetChanged();
      fragment.updateCommonFilter();
      //启动
      fragment.startCountdown();
   }
}
