/*
 * Button handler whose positive button opens the page given by NavigationUtils.openAuthPage for
 * the fragment's activity. The other buttons keep the library's default ButtonCallback behaviour.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.NavigationUtils;

class SuitcaseConfirmDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final SuitcaseFragment fragment;
    SuitcaseConfirmDialogCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        NavigationUtils.openAuthPage(fragment.mActivity);
    }
}
