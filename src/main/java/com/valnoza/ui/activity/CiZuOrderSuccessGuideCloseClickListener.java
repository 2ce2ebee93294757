/*
 * Dismisses the dialog passed in at construction when its close view is clicked. The activity and
 * preferences are left as they are.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.AppDialog;

class CiZuOrderSuccessGuideCloseClickListener implements View.OnClickListener {
    final CiZuOrderSuccessActivity activity;
    final AppDialog dialog;

    CiZuOrderSuccessGuideCloseClickListener(CiZuOrderSuccessActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
