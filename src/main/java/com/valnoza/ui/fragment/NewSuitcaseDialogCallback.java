/*
 * Button handler for a dialog in which the negative button does nothing. The positive button
 * dismisses the dialog and, only when the fragment sits in a NewSuitcaseActivity, starts
 * SuitcaseingActivity. Under any other host, positive just closes the dialog.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.SuitcaseingActivity;

class NewSuitcaseDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final SuitcaseFragment fragment;
    NewSuitcaseDialogCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // A detached fragment has no activity, so nothing is started.
        if(fragment.mActivity != null){
            if(fragment.mActivity instanceof NewSuitcaseActivity){
                Intent intent = new Intent(fragment.mActivity, SuitcaseingActivity.class);
                fragment.mActivity.startActivity(intent);
            }
        }
    }
}
