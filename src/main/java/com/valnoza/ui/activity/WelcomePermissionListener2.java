/*
 * Permission result handler for the welcome screen. When permissions are granted, it calls
 * initSdks. When they are denied, it calls trackInstall and then shows a permission alert whose
 * dismissal is handled by WelcomeDismissListener.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.base.PermissionListener;

import java.util.List;

class WelcomePermissionListener2 implements PermissionListener {
    final NewWelcomeActivity activity;

    WelcomePermissionListener2(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override // com.valnoza.base.PermissionListener
    public void hasPermission(List<String> list) {
        this.activity.initSdks();
    }

    @Override // com.valnoza.base.PermissionListener
    public void noPermission(List<String> results, List<String> rationale, Boolean deniedThisTime) {
        this.activity.trackInstall();
        // trackInstall is called before the alert is shown, so it does not wait on the user's
        // response to the alert.
        this.activity.alertAppSetPermission(this.activity.getString(R.string.start_page_permission), 1, new WelcomeDismissListener(this));
    }
}
