/*
 * Closes the owning activity when clicked and reports each click to a view-click aspect, passing a
 * join point built from a static signature that the static initializer sets up once.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowBrandBackClickListener implements View.OnClickListener {
    FollowBrandBackClickListener(FollowBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before finish, so the report carries this listener and the clicked view.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            try {
                activity.finish();
            } finally {
                // Runs in finally, so the click is reported even if finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // 不经检查直接重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable escapes and nothing is ever returned.
        throw (T) thrown;
    }

    final FollowBrandActivity activity;

    /**
     * Set by the static block when the class loads, before any click, and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static  {
        Factory factory;
        factory = new Factory("FollowBrandActivity.java", FollowBrandBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.FollowBrandBackClickListener", "android.view.View", "v", "", "void"), 94);
    }
}
