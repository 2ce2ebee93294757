/*
 * Receives the result of an address update for ConsignDetailActivity. On success it posts an
 * AppointmentChangedEvent on the default EventBus and then reloads the detail data. On failure it
 * only toasts the server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressInfoDetailBean;
import com.valnoza.ui.event.other.AppointmentChangedEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class ConsignAddressSubscriber extends ResultSubscriber {
    final ConsignDetailActivity activity;

    ConsignAddressSubscriber(ConsignDetailActivity activity) {
        this.activity = activity;
    }

    public void onAddressUpdated(AddressInfoDetailBean bean) {
        //预约已发生变化
        EventBus.getDefault().post(new AppointmentChangedEvent());
        activity.getDefaultData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked, so the request must emit an AddressInfoDetailBean.
        onAddressUpdated((AddressInfoDetailBean) o);
    }
}
