/*
 * Handles a tap in RecommendActivity's size list. It reads the selected size ID from sizeList
 * rather than from the tapped position, refreshes the size adapter and reloads the first page of
 * 30 products with type 4, which replaces the list.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.OnItemClickListener;
import com.valnoza.ui.bean.CategoryCommonBean;

class SizeItemClickListener implements OnItemClickListener {
    final RecommendActivity activity;

    SizeItemClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int i) {
        activity.categoryParam.sizeID = CategoryCommonBean.getSelectSize(activity.sizeList);
        activity.sizeAdapter.notifyDataSetChanged();
        activity.loadCategoryProducts(1, 30, 4);
    }
}
