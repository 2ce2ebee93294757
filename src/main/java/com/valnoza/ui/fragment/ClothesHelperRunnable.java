package com.valnoza.ui.fragment;

/**
 * Slides the hover image out when run.
 */
class ClothesHelperRunnable
        implements Runnable {
    final NewClothesHelper helper;

    ClothesHelperRunnable(NewClothesHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.slideHoverOut();
    }
}
