package com.valnoza.ui.activity;

import android.view.View;

/**
 * The down arrow of the first-use guide closes it (finish slides it out downward).
 */
class LedDownClickListener implements View.OnClickListener {
    final FirstUseLedActivity activity;

    LedDownClickListener(FirstUseLedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
