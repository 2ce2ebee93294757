package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PersonInfoGenderSelectCallback implements MaterialDialog.ListCallback {

    final PersonInfoActivity activity;

    PersonInfoGenderSelectCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Row 0 is take photo and row 1 is pick from album. Each stores its choice in
        // photoSource before asking for permission. PersonInfoPermissionCallback reads that
        // value to decide what runs. Other rows do nothing.
        switch (which) {
            case 0://拍照
                activity.photoSource = 0;
                activity.choosePhotoWithPermission();
                break;
            case 1://从相册选择
                activity.photoSource = 1;
                activity.choosePhotoWithPermission();
                break;
            default:
                break;
        }
    }
}
