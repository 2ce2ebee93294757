/*
 * Click handler that dismisses the dialog it was built with whenever its view is tapped; it also
 * holds the owning fragment alongside that dialog.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.widget.AppDialog;

class DialogCloseListener implements View.OnClickListener {

    final AppDialog dialog;
    final CanbuyPostingFragment fragment;

    DialogCloseListener(CanbuyPostingFragment fragment, AppDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
