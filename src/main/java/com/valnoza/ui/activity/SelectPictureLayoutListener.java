/*
 * Sizes the folder list panel once the folder selection container has a real height, then makes
 * the folder select button visible.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.valnoza.utils.ViewAnimUtils;

class SelectPictureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SelectPictureActivity activity;

    SelectPictureLayoutListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.folderSelectLayout.getHeight() > 0) {
            // Layout passes made before the container has a height are ignored; the first pass
            // with a height removes this listener, so the sizing runs only once.
            ViewAnimUtils.removeLayoutListener(activity.folderSelectLayout,
                    this);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.folderContentLayout
                    .getLayoutParams();
            // The panel is capped at three quarters of the container and shifted down by its own
            // height. With a 1200-pixel container, a 1000-pixel list gets 900 and a 600-pixel list
            // keeps 600. Multiplying before dividing keeps integer rounding small.
            if (activity.folderListHeight > activity.folderSelectLayout.getHeight() * 3 / 4) {
                params.height = activity.folderSelectLayout.getHeight() * 3 / 4;
                activity.folderContentLayout.setTranslationY(activity.folderSelectLayout.getHeight() * 3 / 4);
            } else {
                params.height = activity.folderListHeight;
                activity.folderContentLayout.setTranslationY(activity.folderListHeight);
            }
            activity.folderContentLayout.setLayoutParams(params);
            activity.selectButton.setVisibility(View.VISIBLE);
        }
    }
}
