package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.ItemSelectionCallback;

/**
 * Deletes the bean held by the long-click listener that opened the dialog.
 */
class DeleteMessageDialogCallback implements ItemSelectionCallback {
    final NotificationItemLongClickListener owner;

    DeleteMessageDialogCallback(NotificationItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
        // The position is not checked because the dialog has only one entry.
        owner.owner.activity.deleteMessage(owner.bean);
    }
}
