/*
 * Dialog callback whose positive button opens the suitcase screen from the fragment's activity;
 * other buttons keep the base class behaviour.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.NavigationUtils;

class BoxSuitcaseDialogListener extends MaterialDialog.ButtonCallback {
    final NewBoxFragment fragment;

    BoxSuitcaseDialogListener(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog)
    {
        NavigationUtils.openSuitcase(fragment.mActivity);
    }
}
