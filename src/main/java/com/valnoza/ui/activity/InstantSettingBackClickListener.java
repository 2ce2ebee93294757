/*
 * Closes the settings screen when the attached view is clicked, by finishing the activity given to
 * the constructor.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InstantSettingBackClickListener implements View.OnClickListener {
    final InstantSettingActivity activity;

    InstantSettingBackClickListener(InstantSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
