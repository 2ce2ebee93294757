package com.valnoza.ui.fragment;

import com.valnoza.widget.ItemSpanProvider;

/**
 * 推荐
 *
 */
class HomeRecommendSpanSizeLookup implements ItemSpanProvider {

    final HomeRecommendFragment fragment;

    HomeRecommendSpanSizeLookup(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemSpan(int position) {
        // Positions 0 through homeData.size() take 2 spans and later ones take 1. With 3 items,
        // positions 0–3 are full width.
        return position <= fragment.homeData.size() ? 2 : 1;
    }
}
