/*
 * Click handler for a web view screen's back control; it closes the activity.
 */
package com.valnoza.ui.activity.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseWVActivity activity;

    BackClickListener(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While the activity's backEnabled flag is false, clicks do nothing and the screen stays
        // open.
        if (activity.backEnabled)
            activity.finish();
    }
}
