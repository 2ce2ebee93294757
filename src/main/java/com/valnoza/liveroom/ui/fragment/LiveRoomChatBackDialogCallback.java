/*
 * Positive-button handler for a dialog: it dismisses the dialog, then hands control to the
 * fragment's own back-press handling.
 */
package com.valnoza.liveroom.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class LiveRoomChatBackDialogCallback extends MaterialDialog.ButtonCallback {
    final LiveRoomChatFragment fragment;

    LiveRoomChatBackDialogCallback(LiveRoomChatFragment liveRoomChatFragment) {
        this.fragment = liveRoomChatFragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        this.fragment.onBackPressed();
    }
}
