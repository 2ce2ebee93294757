/*
 * Handles taps on the comment picture grid: with three or more pictures it only shows a limit
 * toast, otherwise a tap on the slot just after the last picture opens the source dialog.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.utils.ToastUtil;

class ImageItemClickListener implements ViewPositionCallback {

    final CommentActivity activity;

    ImageItemClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        if (activity.picturePaths.size() >= 3) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.select_max_3));
            return;
        }
        // With two pictures, position 2 opens the dialog while 0 and 1 do nothing.
        if (position == activity.picturePaths.size()) {
            activity.showPhotoSourceDialog();
        }
    }
}
