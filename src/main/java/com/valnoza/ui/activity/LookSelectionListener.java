package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class LookSelectionListener implements MaterialDialog.ListCallback {
    final NewPersonLookActivity activity;

    LookSelectionListener(NewPersonLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // pickSource must be set before the permission request, because LookPermissionCallback
        // reads it when the result arrives. Other positions do nothing.
        switch (position) {
            case 0:
                activity.pickSource = 0;
                activity.requestPhotoPermission();
                break;
            case 1:
                activity.pickSource = 1;
                activity.requestPhotoPermission();
                break;
            default:
                break;
        }
    }
}
