/*
 * Click handler that dismisses the AppDialog given at construction whenever the view it is
 * attached to is clicked.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.widget.AppDialog;

/**
 * Closes the face-to-face share dialog.
 */
class NewInviteFriendDialogCloseClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click dismisses this same dialog.
     */
    final AppDialog dialog;

    NewInviteFriendDialogCloseClickListener(final NewInviteFriendFragment fragment, final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
