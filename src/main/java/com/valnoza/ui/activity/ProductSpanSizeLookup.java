/*
 * Gives each adapter position a span of 2 or 1 in the product detail grid. It uses the same
 * shifted layout as ProductItemDecoration: a header at position 0, then comment, related and
 * recommended sections sized by the activity's lists.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.ItemSpanProvider;

class ProductSpanSizeLookup implements ItemSpanProvider {

    final NewProductDetailActivity activity;

    ProductSpanSizeLookup(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemSpan(int position) {
        if (position == 0) {
            return 2;
        } else {
            // Example with 3 comments and 4 related entries: shifted positions 0 to 3 get 2,
            // positions 4 to 6 get 1, position 7 gets 2, and every later position gets 1.
            position = position - 1;
        }
        if (CommonUtils.isNotEmpty(activity.commentList)) {
            if (position >= activity.commentList.size()
                    && position != activity.commentList.size()) {
                if (position < activity.commentList.size() + activity.relatedProductList.size()) {
                    return 1;
                } else if (position == activity.commentList.size() + activity.relatedProductList.size()) {
                    return 2;
                } else {
                    return 1;
                }
            } else {
                return 2;
            }
        } else {

            if (position == 0) {
                return 2;
            }
            if (position < activity.relatedProductList.size()) {
                return 1;
            } else if (position == activity.relatedProductList.size()) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
