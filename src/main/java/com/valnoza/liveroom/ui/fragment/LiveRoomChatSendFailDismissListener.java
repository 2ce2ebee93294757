/*
 * Click listener for the OK button of the send-failure dialog. Each click builds an AspectJ join
 * point from the dialog and the button index, dismisses the dialog, then passes the join point to
 * the analytics aspect.
 */
package com.valnoza.liveroom.ui.fragment;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LiveRoomChatSendFailDismissListener implements android.content.DialogInterface.OnClickListener {
    final LiveRoomChatSendTextCallback callback;
    /**
     * Set once by the static initializer before any instance exists; it describes onClick's
     * signature for each join point built later.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticPart();
    }

    // Join point used by the analytics aspect to track dialog clicks
    private static void initStaticPart() {
        Factory joinPointFactory = new Factory("LiveRoomChatFragment.java", LiveRoomChatSendFailDismissListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.liveroom.ui.fragment.LiveRoomChatSendFailDismissListener", "android.content.DialogInterface:int", "dialog:which", "", "void"), 973);
    }

    LiveRoomChatSendFailDismissListener(LiveRoomChatSendTextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is boxed because join point arguments are held as objects.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
        try {
            dialog.dismiss();
        } finally {
            DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
        }
    }
}
