/*
 * Opens the jump URL of the result page's description when its view is clicked, and leaves the
 * screen open.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.NoticeHelper;

class CiZuOrderSuccessDescriptionClickListener implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;

    CiZuOrderSuccessDescriptionClickListener(CiZuOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // resultPage and its description are read at click time, not at construction, so both must
        // be set by then.
        NoticeHelper.openUrl(this.activity.mActivity, this.activity.resultPage.description.jumpUrl);
    }
}
