/*
 * Handles the close button. A room the user created asks for confirmation through the fragment's
 * exit dialog. Otherwise a Back key-down is sent to the host activity. As in the other listeners,
 * the click is reported to the tracking aspect from a finally block, using a join point built from
 * the static part made at class load.
 */
package com.valnoza.liveroom.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatCloseClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LiveRoomChatFragment fragment;

    static {
        initStaticPart();
    }

    LiveRoomChatCloseClickListener(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LiveRoomChatFragment.java", LiveRoomChatCloseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatCloseClickListener", "android.view.View",
                "v", "", "void"), 293);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            if (this.fragment.mCreateRoom) {
                this.fragment.showExitDialog();
            } else if (this.fragment.mActivity != null) {
                // KeyEvent(0, 4) is ACTION_DOWN with KEYCODE_BACK, so the activity handles this as
                // a Back press. If mActivity is null, nothing happens apart from tracking.
                this.fragment.mActivity.onKeyDown(4, new KeyEvent(0, 4));
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
