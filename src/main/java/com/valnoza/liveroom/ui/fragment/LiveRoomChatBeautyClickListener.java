/*
 * Toggles the fragment's beauty panel between visible (0) and invisible (4) and keeps the operator
 * layout in the opposite state. Each click is reported to the click-tracking aspect. The
 * join-point static part is built once when the class loads, and onClick builds a join point for
 * each call.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatBeautyClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatBeautyClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatBeautyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatBeautyClickListener", "android.view.View",
                "v", "", "void"), 345);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            this.fragment.mBeautyPannelView.setVisibility(this.fragment.mBeautyPannelView.getVisibility() == 0 ? 4 : 0);
            // Reads the panel's visibility as just set above, so the operator layout goes
            // invisible when the panel is shown and visible when it is hidden. Swapping these two
            // lines would invert that.
            this.fragment.mOperatorLayout.setVisibility(this.fragment.mBeautyPannelView.getVisibility() == 0 ? 4 : 0);
        } finally {
            // Runs in finally, so the click is tracked even if a view is null or setVisibility
            // throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
