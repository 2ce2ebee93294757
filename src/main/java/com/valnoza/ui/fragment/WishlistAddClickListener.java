/*
 * Handles taps in the wishlist tag strip. Position 0 is the add entry: it opens AddWishTagActivity
 * for a logged-in user and the login screen otherwise. Any other position toggles the matching
 * wishlist name, redraws the tags, recomputes selectedWishlistId, refreshes the filter list and
 * starts the refresh timer.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.AddWishTagActivity;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.utils.NavigationUtils;

class WishlistAddClickListener implements ViewPositionCallback { 
   private final WishProductFragment fragment;

   WishlistAddClickListener(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override public void onViewPositioned(View view, int position) {
      if (position == 0) {
         // add wish tag
         if (AppConfig.getInstance().isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.mActivity, AddWishTagActivity.class));
         } else {
            NavigationUtils.toLogin(fragment.mActivity, "");
         }
      } else {
         // The add entry takes slot 0, so names are offset by one; for example, position 3 toggles
         // wishlistNames.get(2).
         fragment.wishlistNames.get(position - 1).isSelect =
            !fragment.wishlistNames.get(position - 1).isSelect;
         fragment.tagAdapter.notifyDataSetChanged();
         fragment.selectedWishlistId =
            WishlistNameBean.getSelectID(fragment.wishlistNames);
         fragment.refreshFilterList();
         //启动
         fragment.startRefreshTimer();
      }
   }
}
