/*
 * Passes the recommended-product view and the fragment's widthTransfer to showAnimatorForProduct,
 * with 100 and false as the remaining arguments. It then reports the click to the tracking aspect
 * from a finally block.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler that starts the fragment's product-panel animation with the offset measured in
 * LiveRoomChatProductOffsetRunnable.
 */
class LiveRoomChatProductCloseClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatProductCloseClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatProductCloseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatProductCloseClickListener", "android.view.View",
                "v", "", "void"), 437);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // widthTransfer is read at click time. A click before the width has been measured uses
            // whatever value the field holds then.
            this.fragment.showAnimatorForProduct(this.fragment.ll_RecommendedProduct, this.fragment.widthTransfer, 100, false);
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
