/*
 * Completes a for-sale appointment request. On success, it sets the result's display title, posts
 * an AppointmentChangedEvent on the default EventBus and opens the success screen with the result.
 * On failure, it shows the error message as a toast.
 */
package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AppointCourierBean;
import com.valnoza.ui.event.other.AppointmentChangedEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class RevertOfSaleAppointSubscriber extends ResultSubscriber {
    final RevertOfSaleActivity activity;
    final String title;

    RevertOfSaleAppointSubscriber(final RevertOfSaleActivity activity1, Context context, String title) {
        super(context);
        activity = activity1;
        this.title = title;
    }

    public void handleAppointment(final AppointCourierBean bean1) {
        // The title is written before the event is posted and the screen launched, so the success
        // screen gets the bean with the caller's title already set.
        bean1.displayContent.title = title;
        EventBus.getDefault().post(new AppointmentChangedEvent());
        AppointmentSuccessforSaleActivity.launch(activity.mActivity, bean1);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleAppointment((AppointCourierBean) o);
    }
}
