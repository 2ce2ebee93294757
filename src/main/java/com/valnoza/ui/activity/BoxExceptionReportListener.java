/*
 * Handles the report button: it first records a tracking event, then calls
 * NavigationUtils.openQiyuChat with the activity's mActivity and the exception screen's title
 * string.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.R;
import com.valnoza.utils.ActionTracker;
import com.valnoza.utils.NavigationUtils;

class BoxExceptionReportListener implements View.OnClickListener {

    final BoxExceptionActivity outerActivity;

    BoxExceptionReportListener(BoxExceptionActivity boxExceptionActivity) {
        outerActivity = boxExceptionActivity;
    }

    @Override
    public void onClick(View v) {
        ActionTracker.trackEvent(ActionTracker.EVENT_BOX_EXCEPTION_REPORT);
        NavigationUtils.openQiyuChat(outerActivity.mActivity, outerActivity.getString(R.string.box_exception_title));
    }
}
