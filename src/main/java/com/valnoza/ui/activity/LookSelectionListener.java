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
        // isLocalPhoto must be set before the permission request, because LookPermissionCallback
        // reads it when the result arrives. Other positions do nothing.
        switch (position) {
            case 0:
                activity.isLocalPhoto = 0;
                activity.requestStoragePermission();
                break;
            case 1:
                activity.isLocalPhoto = 1;
                activity.requestStoragePermission();
                break;
            default:
                break;
        }
    }
}
