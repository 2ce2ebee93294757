/*
 * Closes the dislike mask when it is tapped by calling the helper's hide, which fades it out only
 * while it is showing.
 */
package com.valnoza.widget.productdislike;

import android.view.View;

/**
 * 点击页面取消显示弹窗
 */
class ProductDislikeMaskHideClickListener implements View.OnClickListener {
    final ProductDislikeMaskHelper helper;

    ProductDislikeMaskHideClickListener(ProductDislikeMaskHelper productDislikeMaskHelper) {
        this.helper = productDislikeMaskHelper;
    }

    @Override
    public void onClick(View view) {
        this.helper.hide();
    }
}
