/*
 * Sends a follow or unfollow request for the room creator, chosen from the current label text, and
 * reports the click to the tracking aspect. The request gets lifecycleDestroy() from the activity
 * interface. Its LiveRoomChatFollowCallback changes the label only when a result arrives, so a
 * failed request leaves the label untouched.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatFollowClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatFollowClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatFollowClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatFollowClickListener", "android.view.View",
                "v", "", "void"), 353);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // The label is read once and also handed to the callback, so the callback decides with
            // the text as it was when clicked. For example, "关注" (length 2) sends "1" and later
            // becomes "已关注", while "已关注" (length 3) sends "0".
            String text = this.fragment.tvAttend.getText().toString();
            // a two-character label ("关注") means the creator is not followed yet
            ApiRequest.getInstance().loadLatestReport(this.fragment.mRoomInfo.roomCreator,
                    AppConfig.getInstance().getUid(), text.length() == 2 ? "1" : "0",
                    this.fragment.mActivityInterface.getInstance().lifecycleDestroy(),
                    new LiveRoomChatFollowCallback(this, this.fragment.mActivity, text));
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
