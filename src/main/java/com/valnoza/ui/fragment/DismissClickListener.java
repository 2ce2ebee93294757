/*
 * Closes the bottom sheet passed in at construction when the attached view is clicked.
 */
package com.valnoza.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final NewBoxFragment parent;
    final BottomSheetDialog dialog;

    DismissClickListener(NewBoxFragment fragment, BottomSheetDialog dlg) {
        parent = fragment;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
