/*
 * Forwards a tap on a user photo to the adapter's item listener, along with the clicked view and a
 * stored position.
 */
package com.valnoza.ui.adapter;

import android.view.View;

/**
 * Description : 图片点击回调
 */
class UserPhotoPictureItemClickListener implements View.OnClickListener {
    final UserPhotoAdapter adapter;
    /**
     * Fixed when the listener is created, so a row gets a new position only by building a new
     * listener.
     */
    final int position;

    UserPhotoPictureItemClickListener(UserPhotoAdapter userPhotoAdapter, int position) {
        this.adapter = userPhotoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap a no-op.
        if (adapter.listener != null)
            adapter.listener.onItemClick(v, position);
    }
}
