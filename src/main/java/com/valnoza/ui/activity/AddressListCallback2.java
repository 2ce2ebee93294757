/*
 * Receives the address-list response for SelectAddressActivity. onNext casts the payload to a list
 * and passes it to onAddressesLoaded, which refills the activity's addresses list in place and
 * notifies its adapter.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * 地址选择页面-地址列表获取结果回调
 */
class AddressListCallback2 extends ResultSubscriber {

    final SelectAddressActivity activity;

    AddressListCallback2(SelectAddressActivity activity) {
        this.activity = activity;
    }

    public void onAddressesLoaded(List<AddressBean> data) {
        // A null or empty result leaves the previous rows on screen, but the loading state is
        // still ended below.
        if (CommonUtils.isNotEmpty(data)) {
            activity.addresses.clear();
            activity.addresses.addAll(data);
            activity.adapter.notifyDataSetChanged();
        }
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException exception) {
        // A failed request only calls refreshData; no message is shown.
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        onAddressesLoaded((List<AddressBean>) o);
    }
}
