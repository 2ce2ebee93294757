/*
 * Handles a choice in the long-press delete dialog by asking the notification center activity to
 * delete that row's message.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.DialogUtils;

class DeleteMessageDialogCallback implements DialogUtils.DialogItemListener {
    final NotificationItemLongClickListener owner;

    DeleteMessageDialogCallback(NotificationItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
        // Any selection deletes, because the dialog built by NotificationItemLongClickListener
        // offers a single entry.
        owner.owner.activity.deleteMessage(owner.bean);
    }
}
