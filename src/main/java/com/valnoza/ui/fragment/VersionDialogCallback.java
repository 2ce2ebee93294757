/*
 * Confirm-button handler for the update dialog. After the default positive handling, it starts the
 * APK download for the version bean given at construction; other buttons keep their default
 * behavior.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.utils.UpdateUtils;

class VersionDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final HomeRecommendFragment fragment;
    final VersionBean bean;

    VersionDialogCallback(HomeRecommendFragment fragment, VersionBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        UpdateUtils.downloadApk(fragment.mActivity, bean);
    }
}
