/*
 * Makes the clicked courier the only selected one on the RevertOfSaleActivity screen and redraws
 * the courier area. Each listener holds one courier bean and the injector whose activity owns the
 * courier list. On a click it clears the flag on every bean in that list, sets the flag on its own
 * bean, stores that bean as the activity's selectedCourier, and then calls bindCourier. As in the
 * other click listeners, the click is reported to the ViewOnClickListenerAspectj aspect in a
 * finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CourierAppointmentForSaleBean;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertOfSaleCourierCardClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickSignature;
    final RevertOfSaleCourierInjector injector;
    final CourierAppointmentForSaleBean.CouriersBean courier;

    static {
        RevertOfSaleCourierCardClickListener.initJoinPoints();
    }

    RevertOfSaleCourierCardClickListener(RevertOfSaleCourierInjector revertOfSaleCourierInjector, CourierAppointmentForSaleBean.CouriersBean couriersBean) {
        this.injector = revertOfSaleCourierInjector;
        this.courier = couriersBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertOfSaleActivity.java", RevertOfSaleCourierCardClickListener.class);
        RevertOfSaleCourierCardClickListener.onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertOfSaleCourierCardClickListener", "android.view.View", "v", "", "void"), 236);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(RevertOfSaleCourierCardClickListener.onClickSignature, this, this, view);
            try {
                // The list is iterated raw and each element is cast, so every entry must be a
                // CouriersBean. An empty list just leaves the clicked courier as the sole
                // selection.
                Iterator iterator = this.injector.activity.couriers.iterator();
                while (iterator.hasNext()) {
                    ((CourierAppointmentForSaleBean.CouriersBean) iterator.next()).isSelected = false;
                }

                this.courier.isSelected = true;
                // Assigned before bindCourier is called, so the field already holds the new choice
                // when binding runs.
                this.injector.activity.selectedCourier = this.courier;
                this.injector.activity.bindCourier();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
