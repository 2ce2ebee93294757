package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class SuitcaseDetailClickListener implements ViewPositionCallback {

    final SuitcaseFragment fragment;
    SuitcaseDetailClickListener(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onViewPositioned(View view, int position) {
        // Position indexes closetItems directly and must be within its current size.
        fragment.showChangeSizeDialog(fragment.closetItems.get(position));
    }
}
