/*
 * Keeps the drawer locked closed except while it is open, and shifts the main content sideways as
 * the drawer slides.
 */
package com.valnoza.ui.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

/**
 * 商品详情界面抽屉监听类
 */
class ProductDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final NewProductDetailActivity activity;

    ProductDrawerListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.dlNewProductDetail.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.dlNewProductDetail.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 to 1, so a 300px drawer at 0.5 moves rlProductContent 150px to
        // the left, keeping the content beside the drawer.
        int offset = (int) (drawerView.getMeasuredWidth() * slideOffset);
        activity.rlProductContent.setTranslationX(-offset);
    }
}
