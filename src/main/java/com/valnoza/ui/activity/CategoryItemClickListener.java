package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.OnItemClickListener;
import com.valnoza.ui.bean.CategoryCommonBean;

class CategoryItemClickListener implements OnItemClickListener {
    final RecommendActivity activity;

    CategoryItemClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int i) {
        // i indexes tagList. The selected tag is read back after selectCategory, then the list
        // reloads from page 1 with 30 items and type 4.
        activity.selectCategory(activity.styleRecycler, activity.tagList.get(i));
        activity.categoryParam.tagID = CategoryCommonBean.getSelectID(activity.tagList);
        activity.tagAdapter.notifyDataSetChanged();
        activity.loadCategoryProducts(1, 30, 4);
    }
}
