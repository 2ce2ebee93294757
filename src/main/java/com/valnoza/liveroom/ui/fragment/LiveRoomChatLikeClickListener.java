/*
 * Sends a like for the current room on every click and, when the heart view exists, adds a
 * floating heart and raises the fragment's local like count. The like message is built and sent
 * through MessageSendManager even without the heart view. The click is reported to the tracking
 * aspect in a finally block.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.tcpclient.MessageSendManager;
import com.valnoza.tcpclient.bean.LiveRoomAddLike;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatLikeClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatLikeClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatLikeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatLikeClickListener", "android.view.View",
                "v", "", "void"), 306);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // The local counter rises only together with the heart animation, so it counts
            // animated likes rather than sent messages.
            if (this.fragment.mHeartLayout != null) {
                this.fragment.mHeartLayout.addFavor();
                this.fragment.mCurrentLikeCount++;
            }
            // 发送点赞消息
            LiveRoomAddLike likeMsg = new LiveRoomAddLike();
            // The message carries only the room id taken from mRoomInfo. A null mRoomInfo would
            // throw here, skipping the send but not the tracking.
            likeMsg.liveRoomId = this.fragment.mRoomInfo.roomID;
            MessageSendManager.getInstance().sendMsgToServer(likeMsg);
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
