/*
 * Receives the address list result for GownRevertActivity. onNext casts the payload to a list, and
 * handleAddresses copies it into the activity's addresses. Success and error both report
 * completion through onDataRequestDone.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class AddressCallback extends ResultSubscriber {
    final GownRevertActivity activity;

    AddressCallback(GownRevertActivity activity) {
        this.activity = activity;
    }

    public void handleAddresses(List<AddressBean> addresses) {
        // A null or empty result keeps the addresses already loaded, but success is still reported
        // below.
        if (CommonUtils.isNotEmpty(addresses)) {
            this.activity.addresses.clear();
            this.activity.addresses.addAll(addresses);
        }
        this.activity.onDataRequestDone(true);
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.onDataRequestDone(false);
    }

    @Override
    public void onNext(Object object) {
        handleAddresses((List) object);
    }
}
