/*
 * Handles a click on the follow-brand entry of the wish brand list. A logged-in user goes to the
 * brand-following screen, and anyone else is sent to login with a return address. Either way, the
 * click is reported to the analytics aspect afterwards.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.FollowBrandActivity;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WishBrandFollowClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WishBrandAdapter adapter;

    static {
        initJoinPoints();
    }

    WishBrandFollowClickListener(WishBrandAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WishBrandAdapter.java", WishBrandFollowClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WishBrandFollowClickListener", "android.view.View", "v", "", "void"),
                69);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Login state is checked on each click rather than cached, so it reflects logins
                // and logouts made after the list was shown.
                if (AppConfig.getInstance().isLoggedIn()) {
                    // Uses the adapter's context as it is, so no Activity is required on this
                    // path.
                    adapter.context.startActivity(new Intent(adapter.context, FollowBrandActivity.class));
                } else {
                    // This branch casts the context to Activity, so a non-Activity context throws
                    // ClassCastException here.
                    NavigationUtils.openLoginWithUrl((Activity) adapter.context, "http://www.shop.example?jumpNativeType=13");
                }
            } finally {
                // In finally, so both branches, and any failures in them, are reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
