/*
 * Fills RevertActivity's address list from the network result and reports loading success through
 * onLoadFinished(true). A failure reports onLoadFinished(false) and leaves the list untouched.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class RevertAddressCallback extends ResultSubscriber {
    final RevertActivity activity;

    RevertAddressCallback(RevertActivity activity) {
        this.activity = activity;
    }

    public void handleAddressList(final List<AddressBean> addressBeen) {
        // A null list keeps the previous addresses, yet loading still reports success.
        if (addressBeen != null) {
            // The list is replaced, not appended to, so repeated loads do not duplicate entries.
            activity.addresses.clear();
            activity.addresses.addAll(addressBeen);
        }
        activity.onLoadFinished(true);
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        activity.onLoadFinished(false);
    }

    @Override
    public void onNext(Object o) {
        handleAddressList((List<AddressBean>) o);
    }
}
