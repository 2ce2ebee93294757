/*
 * Opens the size information screen when a signed-in user taps the popup's size link, or the login
 * screen otherwise, then reports the tap to the Sensors Analytics click aspect. Login state is
 * read from the AppConfig singleton on every tap, so signing in while the popup stays open changes
 * where the next tap goes.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class SkuMaskPopupSizeInfoClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart methodSignature = null;

        final SkuMaskPopupView popupView;
        /**
         * Must be an Activity, because onClick casts it; any other Context makes the cast throw,
         * and that exception still reaches the analytics report in finally before being rethrown.
         */
        final Context context;

        static {
            initJoinPoints();
        }

        SkuMaskPopupSizeInfoClickListener(SkuMaskPopupView popupView, Context context) {
            this.popupView = popupView;
            this.context = context;
        }

        private static void initJoinPoints() {
            Factory joinPointFactory = new Factory("SkuMaskPopupView.java", SkuMaskPopupSizeInfoClickListener.class);
            methodSignature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.widget.SkuMaskPopupSizeInfoClickListener", "android.view.View", "v", "", "void"), 67);
        }

        @Override
        public void onClick(final View v) {
            try {
                final JoinPoint joinPoint = Factory.makeJP(methodSignature, this, this, v);
                try {
                    if (AppConfig.getInstance().isLoggedIn()) {
                        // The popup itself is not dismissed here, so it stays open behind the
                        // opened screen.
                        NavigationUtils.openSizeInfo((Activity) context, true);
                    } else {
                        NavigationUtils.openLoginWithUrl((Activity) context, "");
                    }
                } finally {
                    // Running in finally means the tap is recorded even when navigation or the
                    // cast fails.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            } catch (Throwable t) {
                // Any throwable, including a ClassCastException from the context cast, leaves
                // onClick unchanged and unchecked.
                throw rethrow(t);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
