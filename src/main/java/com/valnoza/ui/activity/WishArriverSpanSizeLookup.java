/*
 * Gives the item at index wishBeans.size() a span of 2 and every other position a span of 1.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.ItemSpanProvider;

class WishArriverSpanSizeLookup implements ItemSpanProvider {
    final WishArriverActivity activity;

    WishArriverSpanSizeLookup(WishArriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemSpan(int position) {
        if (position == activity.wishBeans.size()) {
            return 2;
        }
        return 1;
    }
}
