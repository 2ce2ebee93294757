/*
 * Reacts to the result of a permission request for adding a photo. When granted, it opens the
 * in-app picture picker if the activity's selectType is 1 and the camera otherwise. When denied,
 * it asks the user to enable the permission in app settings.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class ImagePermissionListener implements PermissionCallback {
    final ConsignSellerActivity activity;

    ImagePermissionListener(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> all) {
        if (this.activity.selectType == 1) {
            Intent intent = new Intent(this.activity.mActivity, SelectPictureActivity.class);
            intent.putExtra("selectType", 1);
            // The picked picture comes back through the activity's result callback under request
            // code 503.
            this.activity.startActivityForResult(intent, 503);
            this.activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }
        this.activity.openCamera();
    }

    @Override
    public void noPermission(List<String> deniedList, List<String> backList, Boolean showRequestPermission) {
        this.activity.alertAppSetPermission(this.activity.getString(R.string.album), 504, new PermissionSettingClickListener(this));
    }
}
