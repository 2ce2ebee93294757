/*
 * Passes text sent from the message input dialog to the fragment's sendMessage, forwarding only
 * the message and not the tanmuOpen flag.
 */
package com.valnoza.liveroom.ui.fragment;

import com.valnoza.liveroom.roomutil.widget.TextMsgInputDialog;

class LiveRoomChatTextSendListener implements TextMsgInputDialog.OnTextSendListener {
    final LiveRoomChatFragment fragment;

    LiveRoomChatTextSendListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        this.fragment.sendMessage(msg);
    }
}
