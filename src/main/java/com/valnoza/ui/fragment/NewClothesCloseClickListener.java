/*
 * Click handler that finishes the fragment's host activity when its view is tapped.
 */
package com.valnoza.ui.fragment;

import android.view.View;

class NewClothesCloseClickListener implements View.OnClickListener {
    final NewClothesFragment fragment;

    NewClothesCloseClickListener(NewClothesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Finishes the whole activity, not only this fragment.
        fragment.mActivity.finish();
    }
}
