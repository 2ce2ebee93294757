/*
 * Position callback for NewClothesHelper that ignores the tapped view and position and always
 * calls scrollToEnd.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class ClothesItemClickListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesItemClickListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        helper.scrollToEnd();
    }
}
