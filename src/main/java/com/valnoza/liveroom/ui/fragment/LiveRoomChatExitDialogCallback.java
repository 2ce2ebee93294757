/*
 * Dialog button callback whose positive action dismisses the dialog and then makes the fragment
 * leave the current room through exitThisRoom.
 */
package com.valnoza.liveroom.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class LiveRoomChatExitDialogCallback extends MaterialDialog.ButtonCallback {
    final LiveRoomChatFragment fragment;

    LiveRoomChatExitDialogCallback(LiveRoomChatFragment liveRoomChatFragment) {
        this.fragment = liveRoomChatFragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        this.fragment.exitThisRoom();
    }
}
