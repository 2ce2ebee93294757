/*
 * Turns the offset reported by an observable scroll view into effects on the parent WishFragment.
 * Negative offsets are ignored. An offset of 20 or more hides the guide. Within the first screen
 * height the overlay is hidden; past it, the overlay alpha is set.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class WishProductScrollListener implements ScrollListener {
   private final WishProductFragment fragment;

   WishProductScrollListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDownMotionEvent() {
   }

   @Override
   public void onScrollStateChanged(ScrollState state) {
   }

   @Override
   public void onScrolled(int i, boolean b, boolean b1) {
      if (i < 0) {
         return;
      }
      if (i >= 20) {
         ((WishFragment) fragment.getParentFragment()).hideGuide();
      }
      int offset = i;
      if (offset < ResourceUtils.getScreenHeight()) {
         ((WishFragment) fragment.getParentFragment()).setOverlayVisibility(View.GONE);
      } else {
         // Alpha grows linearly across the second screen height and is capped at 1. For example,
         // with a 2000 px screen, offset 3000 gives (3000 - 2000) / 2000 = 0.5, and offset 5000
         // gives 1.5, capped to 1.
         float alpha = Math.min((offset - ResourceUtils.getScreenHeight()) / (float) ResourceUtils.getScreenHeight(), 1);
         ((WishFragment) fragment.getParentFragment()).updateOverlayAlpha(alpha);
      }

   }
}
