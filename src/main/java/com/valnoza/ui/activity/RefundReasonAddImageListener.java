/*
 * Handles a tap on the add-image item: with four or more pictures already chosen it shows a tip
 * and stops, otherwise it opens the photo source dialog.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.utils.ToastUtil;

class RefundReasonAddImageListener implements ViewPositionCallback {

    final RefundReasonActivity activity;

    RefundReasonAddImageListener(RefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        if (activity.picturePaths.size() >= 4) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.add_image_tip));
            return;
        }
        activity.showPhotoSourceDialog();
    }
}
