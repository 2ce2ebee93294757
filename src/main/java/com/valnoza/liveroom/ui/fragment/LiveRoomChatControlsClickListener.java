/*
 * Restores the controls on click: the operator layout becomes visible (0) and the beauty panel
 * invisible (4), the same reset the touch listeners perform. The click is then reported to the
 * tracking aspect from a finally block, using the static part built once at class load.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatControlsClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatControlsClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatControlsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatControlsClickListener", "android.view.View",
                "v", "", "void"), 499);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // Both views are set explicitly rather than toggled, so repeated clicks always leave
            // the same state.
            this.fragment.mOperatorLayout.setVisibility(0);
            this.fragment.mBeautyPannelView.setVisibility(4);
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
