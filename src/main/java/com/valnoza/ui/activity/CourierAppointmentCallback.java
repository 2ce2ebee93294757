/*
 * Fills CiZuReturnEditActivity from the loaded appointment: the bean is stored first so that
 * fillAppointment can use it, then the appointment address is copied into activity.address before
 * the address, time and product views are shown and loading ends.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CourierAppointmentBean;

class CourierAppointmentCallback extends ResultSubscriber<CourierAppointmentBean> {
        final CiZuReturnEditActivity activity;

        CourierAppointmentCallback(CiZuReturnEditActivity activity) {
            this.activity = activity;
        }

        public void onAppointmentLoaded(CourierAppointmentBean result) {
            activity.appointmentBean = result;
            activity.fillAppointment();
            activity.address = result.appointmentAddress;
            activity.showAddress();
            activity.showAppointTime();
            activity.showProducts();
            activity.endNetAssessData();
        }

        @Override
        protected void onError(ResultException e) {
            // Errors show no toast here; the stack trace is printed and refreshData is called.
            e.printStackTrace();
            activity.refreshData();
        }

        @Override
        public void onNext(CourierAppointmentBean courierAppointmentBean) {
            onAppointmentLoaded(courierAppointmentBean);
        }
    }
