/*
 * Forwards each click to the fragment's switchLog, then reports the click to the tracking aspect.
 * The join-point static part is built once when the class loads, and the finally block makes the
 * tracking call even if switchLog throws.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatLogSwitchClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatLogSwitchClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called from the static initializer, so onClickStaticPart is set before any instance can
     * receive a click.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatLogSwitchClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatLogSwitchClickListener", "android.view.View",
                "v", "", "void"), 405);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            this.fragment.switchLog();
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
