/*
 * Applies a successful follow request using the label text captured at click time. A two-character
 * label switches to "已关注" and adds a follow tip. Any other label switches back to "关注". On error
 * nothing is done, so the label keeps its old text.
 */
package com.valnoza.liveroom.ui.fragment;

import android.content.Context;

import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;

class LiveRoomChatFollowCallback extends ResultCallback {
    final LiveRoomChatFollowClickListener clickListener;
    final String text;

    LiveRoomChatFollowCallback(LiveRoomChatFollowClickListener clickListener, Context context, String text) {
        super(context);
        this.clickListener = clickListener;
        this.text = text;
    }

    @Override
    protected void onError(ResultException ex) {
    }

    @Override
    public void onNext(Object restResult) {
        if (this.text.length() == 2) {
            this.clickListener.fragment.addLiveTips(8, "关注成功,开播会提示你哦!");
        }
        this.clickListener.fragment.tvAttend.setText(this.text.length() == 2 ? "已关注" : "关注");
    }
}
