/*
 * Links home list scrolling to the hover image and section state. Scrolling hides the hover image,
 * and one second of idle restores it. Each scroll also moves the product popup and the seat tip
 * and tells the home page whether the first visible row is a product.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final NewHomePageHelper helper;

    HomeScrollListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // Any pending restore is cancelled first, so the image comes back only one second after
        // the last idle.
        this.helper.recyclerView.removeCallbacks(this.helper.restoreHoverRunnable);
        if (newState == 0) {
            this.helper.recyclerView.postDelayed(this.helper.restoreHoverRunnable, 1000L);
        } else {
            this.helper.hideHoverImage();
        }

    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        View firstChild = view.getChildAt(0);
        // An empty list has no first child, and then nothing is updated.
        if (firstChild == null) {
            return;
        }
        int firstPosition = view.getChildAdapterPosition(firstChild);
        float top = (float) firstChild.getTop();
        this.helper.productPopup.onListScrolled();
        this.helper.positionSeatTip(view);
        // Positions at or beyond the header item count belong to the product section.
        if (firstPosition >= this.helper.homeItems.size()) {
            this.helper.homePage.setInProductSection(true);
        } else {
            this.helper.homePage.setInProductSection(false);
        }

    }
}
