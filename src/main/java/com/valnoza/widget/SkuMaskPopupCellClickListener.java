/*
 * Forwards a tap on a SKU cell to the popup's cell click callback with the SkuBean this listener
 * was built for, then reports the tap to the Sensors Analytics click aspect. The static join point
 * is built once at class load and reused; each click wraps it with this listener and the tapped
 * view.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SkuBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class SkuMaskPopupCellClickListener implements View.OnClickListener {
        /**
         * Filled by initJoinPoints from the static initializer before any instance exists, so
         * onClick can rely on it.
         */
        private static JoinPoint.StaticPart methodSignature = null;

        final SkuMaskPopupView popupView;
        final SkuBean bean;

        static {
            initJoinPoints();
        }

        SkuMaskPopupCellClickListener(SkuMaskPopupView popupView, SkuBean bean) {
            this.popupView = popupView;
            this.bean = bean;
        }

        private static void initJoinPoints() {
            Factory joinPointFactory = new Factory("SkuMaskPopupView.java", SkuMaskPopupCellClickListener.class);
            methodSignature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.widget.SkuMaskPopupCellClickListener", "android.view.View", "v", "", "void"), 122);
        }

        @Override
        public void onClick(final View v) {
            try {
                final JoinPoint joinPoint = Factory.makeJP(methodSignature, this, this, v);
                try {
                    // The callback is read from the popup at click time, not at construction, so
                    // one set or cleared later still applies; when it is null the tap only
                    // produces the analytics report.
                    if (popupView.cellClickListener != null) {
                        popupView.cellClickListener.onSkuCellClick(v, bean);
                    }
                } finally {
                    // Placed in finally so the click is reported even when the callback throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
