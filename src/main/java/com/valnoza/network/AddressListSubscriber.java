/*
 * Receives the address list at the end of a request and posts it as an AddressListEvent on the
 * default EventBus, together with the tag given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.event.data.AddressListEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class AddressListSubscriber extends ResultSubscriber<List<AddressBean>> {

    /**
     * Copied into every event this subscriber posts, on success and failure alike.
     */
    final String tag;

    AddressListSubscriber(final ApiRequester apiRequester, final String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(final List<AddressBean> addressBeanList) {
        onAddressList(addressBeanList);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault().post(new AddressListEvent(false, null, this.tag));
    }

    public void onAddressList(final List<AddressBean> addressBeanList) {
        EventBus.getDefault().post(new AddressListEvent(true, addressBeanList, this.tag));
    }

}
