/*
 * Result callback for a custom room message: errors are ignored, and on success only the
 * recommendProduct command starts the fragment's recommendation animation with the sent message.
 */
package com.valnoza.liveroom.ui.fragment;

import com.valnoza.liveroom.IMLVBLiveRoomListener;

class LiveRoomChatSendCustomCallback implements IMLVBLiveRoomListener.SendRoomCustomMsgCallback {
    final LiveRoomChatFragment fragment;
    final String cmd;
    final String message;

    LiveRoomChatSendCustomCallback(LiveRoomChatFragment liveRoomChatFragment, String cmd, String message) {
        this.fragment = liveRoomChatFragment;
        this.cmd = cmd;
        this.message = message;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess() {
        // With the constant first, equals does not throw on a null cmd; any other command does
        // nothing.
        if ("recommendProduct".equals(this.cmd)) {
            this.fragment.productRecommendationAnimation(this.message);
        }
    }
}
