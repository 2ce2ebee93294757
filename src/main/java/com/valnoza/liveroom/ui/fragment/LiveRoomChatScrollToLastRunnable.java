package com.valnoza.liveroom.ui.fragment;

/**
 * Scrolls the chat list to its last row once the added message has been laid out.
 */
class LiveRoomChatScrollToLastRunnable implements Runnable {
    final LiveRoomChatAddMessageRunnable runnable;

    LiveRoomChatScrollToLastRunnable(LiveRoomChatAddMessageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.fragment.mChatListView.setSelection(this.runnable.fragment.mChatMsgList.size() - 1);
    }
}
