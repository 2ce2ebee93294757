/*
 * Receives the result of an address-list request and pushes it into AddressActivity. onNext casts
 * the emitted object to a list and passes it to handleAddressList, which replaces the activity's
 * addresses and refreshes its adapter. onError calls the activity's refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class AddressSubscriber extends ResultSubscriber {
    final AddressActivity activity;

    AddressSubscriber(AddressActivity activity) {
        this.activity = activity;
    }

    public void handleAddressList(List<AddressBean> addressList) {
        // An empty or missing list leaves the shown addresses untouched, but endNetAssessData
        // still runs in both cases.
        if (CommonUtils.isNotEmpty(addressList)) {
            this.activity.addresses.clear();
            this.activity.addresses.addAll(addressList);
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        handleAddressList((List) o);
    }
}
