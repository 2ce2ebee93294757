/*
 * Opens the share dialog for the current room when the fragment has share data, marks the fragment
 * as having started a share, and reports the click to the tracking aspect. The join-point static
 * part is built once at class load. The finally block makes the tracking call whether or not a
 * share happened.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatShareClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatShareClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatShareClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatShareClickListener", "android.view.View",
                "v", "", "void"), 331);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            //分享当前直播间
            if (this.fragment.webShareBean != null) {
                this.fragment.mActivityInterface.getInstance().showShareDlg(this.fragment.webShareBean);
                // isShareClick is set only after showShareDlg returns, and only when webShareBean
                // exists. Without share data the click changes nothing but is still tracked.
                this.fragment.isShareClick = true;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
