package com.valnoza.ui.activity;

import android.view.View;

/**
 * Back button handler; closes the settings screen without a result.
 */
class InstantSettingActivity$1 implements View.OnClickListener {
    final InstantSettingActivity activity;

    InstantSettingActivity$1(InstantSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
