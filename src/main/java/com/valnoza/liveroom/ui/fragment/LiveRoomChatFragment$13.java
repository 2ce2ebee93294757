package com.valnoza.liveroom.ui.fragment;

import com.valnoza.liveroom.roomutil.widget.TextMsgInputDialog;

/**
 * Input dialog callback that sends every submitted text through the fragment's sendMessage().
 */
class LiveRoomChatFragment$13 implements TextMsgInputDialog.OnTextSendListener {
    final LiveRoomChatFragment fragment;

    LiveRoomChatFragment$13(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        this.fragment.sendMessage(msg);
    }
}
