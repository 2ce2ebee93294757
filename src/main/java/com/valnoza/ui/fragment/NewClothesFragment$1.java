package com.valnoza.ui.fragment;

import android.view.View;

class NewClothesFragment$1 implements View.OnClickListener {
    final NewClothesFragment fragment;

    NewClothesFragment$1(NewClothesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Closes the hosting activity instead of refreshing the page.
        fragment.mActivity.finish();
    }
}
