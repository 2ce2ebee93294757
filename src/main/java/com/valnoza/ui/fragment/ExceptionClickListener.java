/*
 * Opens the box exception screen from the fragment's activity, passing null as the start helper's
 * second argument.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.activity.BoxExceptionActivity;

class ExceptionClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;

    ExceptionClickListener(NewBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BoxExceptionActivity.start(fragment.mActivity, null);
    }
}
