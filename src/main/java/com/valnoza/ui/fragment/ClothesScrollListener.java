/*
 * Reacts to scrolling of the product list. State changes debounce the helper's scrollRunnable and
 * slide a guide in. Each scroll updates footer visibility, hides the dislike view and updates the
 * seat tip guide.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class ClothesScrollListener extends RecyclerView.OnScrollListener {

	final NewClothesHelper helper;

	ClothesScrollListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Removing the pending runnable first means it runs only after the list has stayed idle
		// for 1000 ms.
		helper.productList.removeCallbacks(helper.scrollRunnable);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			helper.productList.postDelayed(helper.scrollRunnable, 1000);
		} else {
			helper.slideGuideIn();
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		View firstView = recyclerView.getChildAt(0);
		int firstVisibleItem = recyclerView.getChildAdapterPosition(firstView);
		float top = firstView.getTop();
		// The footer stays hidden while the first visible position is below homeItems.size(). At
		// exactly that position it shows once the view's top is 16dp or more above the list top,
		// and past that position it always shows.
		if (firstVisibleItem <= helper.homeItems.size()) {
			if (firstVisibleItem == helper.homeItems.size() && top <= (-CommonUtils.dip2px(YiApplication.getInstance(), 16))) {
				helper.footerLayout.setVisibility(View.VISIBLE);
			} else {
				helper.footerLayout.setVisibility(View.GONE);
			}
		} else {
			helper.footerLayout.setVisibility(View.VISIBLE);
		}

		helper.dislikeView.hide();
		helper.updateSeatTipGuide(recyclerView);
	}
}
