package com.valnoza.liveroom.ui.fragment;

/**
 * Scrolls the chat list to its last row once the added message has been laid out.
 */
class LiveRoomChatFragment$27$1 implements Runnable {
    final LiveRoomChatFragment$27 runnable;

    LiveRoomChatFragment$27$1(LiveRoomChatFragment$27 runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.fragment.mChatListView.setSelection(this.runnable.fragment.mChatMsgList.size() - 1);
    }
}
