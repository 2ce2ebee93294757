package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ApiRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Coupon button: it queries which coupons the user can claim in this room and hands the result to
 * LiveRoomChatCouponListCallback.
 */
class LiveRoomChatCouponClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatCouponClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatCouponClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatCouponClickListener", "android.view.View",
                "v", "", "void"), 413);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // Requires mRoomInfo and mActivityInterface to be set. The request is scoped as
            // "LIVE_ROOM" with the current room id.
            ApiRequest.getInstance().loadSubsidyRecords("LIVE_ROOM",
                    this.fragment.mRoomInfo.roomID, this.fragment.mActivityInterface.getInstance().lifecycleDestroy(),
                    new LiveRoomChatCouponListCallback(this, this.fragment.mActivity));
        } finally {
            // Tracking runs in finally, so it is reported even if building the request throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
