package com.valnoza.liveroom.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class LiveRoomChatFragment$31 extends MaterialDialog.ButtonCallback {
    final LiveRoomChatFragment fragment;

    LiveRoomChatFragment$31(LiveRoomChatFragment liveRoomChatFragment) {
        this.fragment = liveRoomChatFragment;
    }

    /**
     * Only the positive button is handled. It closes the dialog, then runs the fragment's back
     * handling.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        this.fragment.onBackPressed();
    }
}
