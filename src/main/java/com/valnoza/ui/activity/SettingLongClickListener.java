/*
 * A long press shows version info; returning false leaves the event unused, so a normal click can
 * still follow.
 */
package com.valnoza.ui.activity;

import android.view.View;

class SettingLongClickListener implements View.OnLongClickListener {

    final SettingActivity activity;

    SettingLongClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.showVersionInfo();
        return false;
    }

}
