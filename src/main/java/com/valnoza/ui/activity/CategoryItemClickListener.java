package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.OnItemClickListener;
import com.valnoza.ui.bean.CategoryCommonBean;

class CategoryItemClickListener implements OnItemClickListener {
    final RecommendActivity activity;

    CategoryItemClickListener(RecommendActivity recommendactivity) {
        activity = recommendactivity;
    }

    @Override
    public void onViewPositioned(View view, int i) {
        // i indexes subCategories. The selected tag is read back after access$4200, then the list
        // reloads from page 1 with 30 items and type 4.
        RecommendActivity.access$4200(activity, activity.subCategoryRecycler, (CategoryCommonBean) activity.subCategories.get(i));
        activity.categoryParam.tagID = CategoryCommonBean.getSelectID(activity.subCategories);
        activity.subCategoryAdapter.notifyDataSetChanged();
        activity.requestProducts(1, 30, 4);
    }
}
