/*
 * Share click handler: logs a tracking event for one page, passes the current share URL to
 * ApiRequester, then opens the activity's share dialog with the same data.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.network.ApiRequester;

class ShareWithTitleClickListener implements View.OnClickListener {
    final BaseWVActivity activity;

    ShareWithTitleClickListener(BaseWVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.webView.getUrl();
        // TextUtils.isEmpty guards the contains call, so a page with no URL yet skips tracking
        // instead of failing.
        if (!TextUtils.isEmpty(url) && url.contains("Event/rewardListTesting"))
            AdhocTracker.track("Top_Right_Corner_Share_Btn", 1);
        // activity.shareBean must already be set; both this call and the dialog below read it.
        ApiRequester.getInstance().updateItem(4, null, null, activity.shareBean.url);
        activity.showShareDlg(activity.shareBean);
    }

}
