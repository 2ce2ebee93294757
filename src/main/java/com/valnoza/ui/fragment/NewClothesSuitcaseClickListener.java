/*
 * Click handler that passes the fragment's activity to NavigationUtils.openNewSuitcaseDefault on
 * each tap.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.NavigationUtils;

class NewClothesSuitcaseClickListener implements View.OnClickListener {
    final NewClothesFragment fragment;

    NewClothesSuitcaseClickListener(NewClothesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mActivity is read when the tap happens, not when the listener is built.
        NavigationUtils.openNewSuitcaseDefault(fragment.mActivity);
    }
}
