/*
 * Gives a grid column span for each adapter position, mapping positions after the header block
 * back to indices in fragment.productList.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.widget.ItemSpanProvider;

class ProductSpanSizeLookup implements ItemSpanProvider {
    final DressFragment fragment;

    ProductSpanSizeLookup(DressFragment fragment) {
        this.fragment = fragment;
    }

    // Header items and refresh markers take the full row; products take one column.
    @Override
    public int getItemSpan(int position) {
        if (position <= fragment.homeItems.size()) {
            return 2;
        } else {
            // Example with 3 home items: position 3 is still a full-row header slot, and position
            // 4 maps to productList index 0.
            int index = position - fragment.homeItems.size() - 1;
            if (fragment.productList.get(index).isRefrehPos) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
