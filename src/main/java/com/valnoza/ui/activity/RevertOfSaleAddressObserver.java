/*
 * Receives the loaded address list and copies a non-empty result into the activity's addressList.
 * It reports completion through onLoadFinished, passing true on success and false on error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * 地址列表加载完成
 */
class RevertOfSaleAddressObserver extends ResultSubscriber<List<AddressBean>> {
    RevertOfSaleAddressObserver(RevertOfSaleActivity activity) {
        this.activity = activity;
    }

    final RevertOfSaleActivity activity;

    public void onAddressesLoaded(List<AddressBean> addressList) {
        // An empty result leaves the previous addresses in place but still finishes the load as
        // successful.
        if (CommonUtils.isListNotEmpty(addressList)) {
            activity.addressList.clear();
            activity.addressList.addAll(addressList);
        }
        activity.onLoadFinished(true);
    }

    @Override
    protected void onError(ResultException e) {
        activity.onLoadFinished(false);
    }

    @Override
    public void onNext(List<AddressBean> addressList) {
        onAddressesLoaded(addressList);
    }
}
