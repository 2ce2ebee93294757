/*
 * Routes taps to whatever clickListener CommentHolder2 holds at click time, so a listener set or
 * cleared after construction still applies. The forwarding runs inside try/finally, which hands
 * the join point to the analytics click aspect even when the forwarded listener throws. Any
 * throwable is rethrown unchecked.
 */
package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Forwards a click to the holder's click listener.
 */
class UserPhotoDeleteClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Prepared once when the class loads; each click only builds its per-call join point from
        // it.
        Factory joinPointFactory = new Factory("UserPhotoHolder.java", UserPhotoDeleteClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.UserPhotoDeleteClickListener", "android.view.View", "v", "", "void"), 94);
    }

    final CommentHolder2 holder;

    UserPhotoDeleteClickListener(CommentHolder2 userPhotoHolder) {
        this.holder = userPhotoHolder;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // A null listener makes the tap a tracked no-op.
                if (this.holder.clickListener != null) {
                    this.holder.clickListener.onClick(view);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP_clickAspect);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
