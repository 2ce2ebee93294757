/*
 * Builds the clothes filter drawer once its width is known. The first global layout with a
 * positive measured width removes this listener, computes filterWidth and puts a new
 * DressFilterLinearLayout in the drawer's scroll view.
 */
package com.valnoza.ui.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.view.DressFilterLinearLayout;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewAnimUtils;

class ClothesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewClothesHelper helper;

    ClothesLayoutListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout()
    {
        // Layouts with zero width are skipped, and the listener stays attached for the next pass.
        if(helper.drawerView.getMeasuredWidth() > 0)
        {
            ViewAnimUtils.removeLayoutListener(helper.drawerView, this);
            // Width minus 20dp, 32dp and three 8dp gaps. At 1080px and density 3 this is 1080 - 60
            // - 96 - 72 = 852.
            helper.filterWidth = (helper.drawerView.getMeasuredWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 20F) - CommonUtils.dpToPx(YiApplication.getInstance(), 32F)) - CommonUtils.dpToPx(YiApplication.getInstance(), 8F) * 3;
            helper.filterLayout = new DressFilterLinearLayout(helper.activity, helper.drawerView.getMeasuredWidth());
            helper.drawerScrollView.removeAllViews();
            helper.drawerScrollView.addView(helper.filterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
