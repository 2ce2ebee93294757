/*
 * Waits for the toolbar title's first non-zero layout height, then unregisters itself and stores
 * the offset that centers the title in a 46dp bar.
 */
package com.valnoza.ui.fragment;

import android.view.ViewTreeObserver;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewAnimUtils;

class MeHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MeFragment fragment;

    MeHeaderLayoutListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.toolbarTitle.getHeight() > 0) {
            ViewAnimUtils.removeLayoutListener(fragment.toolbarTitle, this);
            // For example, if 46dp is 138px and the title is 60px high, the offset is 69 - 30 =
            // 39.
            fragment.titleVerticalOffset = CommonUtils.dpToPx(YiApplication.getInstance(), 46.0F) / 2
                    - fragment.toolbarTitle.getHeight() / 2;
        }
    }
}
