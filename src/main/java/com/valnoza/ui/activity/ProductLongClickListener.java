/*
 * A long press shows the product id as a toast. Returning false leaves the long-click event
 * unconsumed.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ToastUtil;

class ProductLongClickListener implements View.OnLongClickListener {

    final NewProductDetailActivity activity;

    ProductLongClickListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtil.showToastCompat(activity.mActivity, String.valueOf(activity.productId));
        return false;
    }
}
