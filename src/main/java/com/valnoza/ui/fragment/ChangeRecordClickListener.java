/*
 * Opens the clothes change record screen on click, using the owning fragment's activity as the
 * context and the fragment itself to launch it.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valnoza.ui.activity.ClothesChangeRecordActivity;

class ChangeRecordClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;

    ChangeRecordClickListener(NewBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, ClothesChangeRecordActivity.class);
        fragment.startActivity(intent);
    }
}
