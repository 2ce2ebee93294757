/*
 * Handles the settings choice in the guide dialog. It dismisses the dialog, records a preference
 * flag, then opens the notification settings through the activity's context.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.AppDialog;

class CiZuOrderSuccessGuideSettingsClickListener implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;
    final AppDialog dialog;

    CiZuOrderSuccessGuideSettingsClickListener(CiZuOrderSuccessActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // True is stored under isclosenotify_sale before the settings screen opens.
        DefaultInfoPrefs.getInstance().putBoolean("isclosenotify_sale", true);
        CommonUtils.openNotificationSettings(this.activity.mActivity);
    }
}
