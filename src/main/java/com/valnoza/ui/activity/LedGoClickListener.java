package com.valnoza.ui.activity;

import android.view.View;

/**
 * "Go" button of the first-use guide: leaves the guide straight away.
 */
class LedGoClickListener implements View.OnClickListener {
    final FirstUseLedActivity activity;

    LedGoClickListener(FirstUseLedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
