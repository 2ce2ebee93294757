/*
 * Holds a filter row's text and check icon so that a recycled row can be bound again without new
 * view lookups; header rows set only nameView.
 */
package com.valnoza.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 对应的viewholder
 */
class FilterViewHolder {

    final SellBrandFilterActivity activity;

    FilterViewHolder(SellBrandFilterActivity activity) {
        this.activity = activity;
    }

    /**
     * 筛选的属性的内容
     */
    TextView nameView;

    /**
     * 是否选中的提示，类似于对勾
     */
    ImageView iconView;

}
