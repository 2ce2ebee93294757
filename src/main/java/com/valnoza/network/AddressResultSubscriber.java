/*
 * Turns a ResultEntityImpl<AddressBean> into an AddressResultEvent on the default EventBus. The
 * event reports the server message and, only on code 100, the address.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.event.other.AddressResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * AddressBean
 */

class AddressResultSubscriber extends ResultSubscriber<ResultEntityImpl<AddressBean>> {

    AddressResultSubscriber(final ApiRequester apiRequester) {
    }


    @Override
    public void onNext(ResultEntityImpl<AddressBean> addressBeanResultEntityImpl) {
        onAddressResult(addressBeanResultEntityImpl);
    }

    @Override
    protected void onError(ResultException error) {
        // Stream failures post false with the error's message and no address.
        EventBus.getDefault().post(new AddressResultEvent(false, error.getMsg(), null));
    }

    /**
     * A delivered entity still counts as failure unless its code is 100; e.g. code 101 posts false
     * with its msg and a null address, even if data was filled.
     */
    public void onAddressResult(ResultEntityImpl<AddressBean> addressBeanResultEntityImpl){
        if (100 == addressBeanResultEntityImpl.code){
            EventBus.getDefault().post(new AddressResultEvent(true, addressBeanResultEntityImpl.msg, addressBeanResultEntityImpl.data));
        } else {
            EventBus.getDefault().post(new AddressResultEvent(false, addressBeanResultEntityImpl.msg, null));
        }
    }
}
