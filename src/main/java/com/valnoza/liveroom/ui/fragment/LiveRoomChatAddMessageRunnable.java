/*
 * On run, appends one chat line to the fragment's message list with the current hour and minute,
 * refreshes the adapter, then queues a scroll to the last row.
 */
package com.valnoza.liveroom.ui.fragment;

import com.valnoza.liveroom.roomutil.widget.ChatMessageAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

class LiveRoomChatAddMessageRunnable implements Runnable {
    final LiveRoomChatFragment fragment;
    final ChatMessageAdapter.TextChatMsg.Aligment aligment;
    final String userName;
    final String message;

    LiveRoomChatAddMessageRunnable(LiveRoomChatFragment liveRoomChatFragment, String userName, String message, ChatMessageAdapter.TextChatMsg.Aligment aligment) {
        this.fragment = liveRoomChatFragment;
        this.aligment = aligment;
        this.userName = userName;
        this.message = message;
    }

    @Override
    public void run() {
        // The time uses the device clock and zone, so a message added at 9:05 in the morning shows
        // "09:05".
        this.fragment.mChatMsgList.add(new ChatMessageAdapter.TextChatMsg(this.userName, new SimpleDateFormat("HH:mm").format(new Date()), this.message, this.aligment));
        this.fragment.mChatMsgAdapter.notifyDataSetChanged();
        // Queued through post rather than run at once, so the scroll happens after this change is
        // handled on the list view's queue.
        this.fragment.mChatListView.post(new LiveRoomChatScrollToLastRunnable(this));
    }
}
