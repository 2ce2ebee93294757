/*
 * Result callback for sending a room text message. On failure it shows an alert with the error
 * text and an OK button that only dismisses it. On success it adds the sent text to the chat under
 * the user's own name.
 */
package com.valnoza.liveroom.ui.fragment;

import android.app.AlertDialog;

import com.valnoza.liveroom.IMLVBLiveRoomListener;
import com.valnoza.liveroom.roomutil.widget.ChatMessageAdapter;

class LiveRoomChatSendTextCallback implements IMLVBLiveRoomListener.SendRoomTextMsgCallback {
    final LiveRoomChatFragment fragment;
    final String message;

    LiveRoomChatSendTextCallback(LiveRoomChatFragment liveRoomChatFragment, String message) {
        this.fragment = liveRoomChatFragment;
        this.message = message;
    }

    @Override
    public void onError(int i, String str) {
        new AlertDialog.Builder(this.fragment.mActivity, 2131427575).setMessage(str).setTitle("发送消息失败").setPositiveButton(android.R.string.ok, new LiveRoomChatSendFailDismissListener(this)).show();
    }

    @Override
    public void onSuccess() {
        // The line is added only once the send succeeds, left-aligned, through the fragment's
        // addMessageItem.
        this.fragment.addMessageItem(this.fragment.mActivityInterface.getSelfUserName(), this.message, ChatMessageAdapter.TextChatMsg.Aligment.LEFT);
    }
}
