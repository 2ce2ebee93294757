/*
 * Switches the live room's camera when the fragment has an activity interface, and reports each
 * click to the click-tracking aspect. The join-point static part is built once at class load.
 * onClick builds a join point per call and hands it to the aspect in a finally block, so tracking
 * runs even if the camera switch throws.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatCameraClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatCameraClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatCameraClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatCameraClickListener", "android.view.View",
                "v", "", "void"), 320);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // With no activity interface the click switches nothing but is still tracked.
            if (this.fragment.mActivityInterface != null) {
                this.fragment.mActivityInterface.getLiveRoom().switchCamera();
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
