/*
 * Stores the loaded courier appointment on the activity and reports completion through
 * onLoadFinished, passing true on success and false on error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CourierAppointmentForSaleBean;

/**
 * 预约详情信息加载完成
 */
class RevertOfSaleCourierObserver extends ResultSubscriber<CourierAppointmentForSaleBean> {
    RevertOfSaleCourierObserver(RevertOfSaleActivity activity) {
        this.activity = activity;
    }

    final RevertOfSaleActivity activity;

    public void onAppointmentLoaded(CourierAppointmentForSaleBean appointment) {
        activity.courierAppointment = appointment;
        // Only when isAgain is set is the appointment's address copied to appointmentAddress;
        // otherwise the activity keeps its existing value.
        if (activity.isAgain)
            activity.appointmentAddress = activity.courierAppointment.appointmentAddress;
        activity.onLoadFinished(true);
    }

    @Override
    protected void onError(ResultException e) {
        activity.onLoadFinished(false);
    }

    @Override
    public void onNext(CourierAppointmentForSaleBean appointment) {
        onAppointmentLoaded(appointment);
    }
}
