/*
 * Closes the exception screen by calling finish() on the activity it was built with; it is set as
 * the title bar's left button.
 */
package com.valnoza.ui.activity;

import android.view.View;

class BoxExceptionBackListener implements View.OnClickListener {

    final BoxExceptionActivity outerActivity;

    BoxExceptionBackListener(BoxExceptionActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        outerActivity.finish();
    }
}
