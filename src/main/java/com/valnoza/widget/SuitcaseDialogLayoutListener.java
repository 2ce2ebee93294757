/*
 * One-shot layout listener that scrolls the user box scroll view to its bottom once the view has
 * been laid out with a real height.
 */
package com.valnoza.widget;

import android.view.ViewTreeObserver;

import com.valnoza.utils.ViewAnimUtils;

class SuitcaseDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SuitcaseBottomSheetDialog dialog;

    SuitcaseDialogLayoutListener(SuitcaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onGlobalLayout() {
        // Early layout passes can report a height of 0. Waiting for a real height prevents a wrong
        // offset, and the listener removes itself so the scroll runs only once.
        if (this.dialog.userBoxScrollView.getHeight() > 0) {
            ViewAnimUtils.removeLayoutListener(this.dialog.userBoxScrollView, this);
            // Scroll target = content height minus viewport height; for example, 1200 - 500 = 700
            // px, which is the bottom.
            this.dialog.userBoxScrollView.scrollTo(0, this.dialog.userBoxLayout.getMeasuredHeight() - this.dialog.userBoxScrollView.getHeight());
        }
    }
}
