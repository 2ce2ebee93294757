/*
 * Gives span sizes for the clothes grid. Positions 0 through homeItems.size() take two spans;
 * later positions map to products and take two only for refresh markers.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.widget.ItemSpanProvider;

class ClothesSpanSizeProvider implements ItemSpanProvider {
    final NewClothesHelper helper;

    ClothesSpanSizeProvider(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    /**
     * With 3 home items, position 5 reads products.get(1).
     */
    @Override
    public int getItemSpan(int i)
    {
        // Home items and refresh markers take two spans, products one
        return i <= helper.homeItems.size() ? 2 : helper.products.get(i - helper.homeItems.size() - 1).isRefrehPos ? 2 : 1;
    }
}
