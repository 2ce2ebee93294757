/*
 * Dismisses the mask popup when its overlay is tapped and reports the tap to the Sensors Analytics
 * click aspect through a join point prepared once at class load. The report runs in finally, so it
 * happens even if dismiss throws, and the throwable is then passed on unchanged.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    /**
     * 遮罩
     */
    class SkuMaskPopupDismissClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart methodSignature = null;

        final SkuMaskPopupView popupView;

        static {
            initJoinPoints();
        }

        SkuMaskPopupDismissClickListener(SkuMaskPopupView popupView) {
            this.popupView = popupView;
        }

        private static void initJoinPoints() {
            Factory joinPointFactory = new Factory("SkuMaskPopupView.java", SkuMaskPopupDismissClickListener.class);
            methodSignature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.widget.SkuMaskPopupDismissClickListener", "android.view.View", "v", "", "void"), 61);
        }

        @Override
        public void onClick(final View v) {
            try {
                // Pairs the shared static signature with this listener as both the executing
                // object and the target, and the tapped view as the single argument.
                final JoinPoint joinPoint = Factory.makeJP(methodSignature, this, this, v);
                try {
                    popupView.dismiss();
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            } catch (Throwable t) {
                // onClick cannot declare checked exceptions, so rethrow passes any throwable on as
                // is; the throw keyword only satisfies the language, since rethrow never returns.
                throw rethrow(t);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
