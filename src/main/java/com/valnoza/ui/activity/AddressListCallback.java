/*
 * Picks the delivery address for BuyClothesActivity from the loaded list and then calls
 * loadSaleProductInfo in every success case, even when the list was empty, while an error toasts
 * the message and calls refreshData without loading product info.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;

class AddressListCallback extends ResultSubscriber<List<AddressBean>> {
        final BuyClothesActivity activity;

        AddressListCallback(BuyClothesActivity activity) {
            this.activity = activity;
        }

        public void onAddressesLoaded(List<AddressBean> addresses) {
            // On a null or empty list, activity.address is left exactly as it was, whether set or
            // null.
            if (CommonUtils.isNotEmpty(addresses)) {
                if (activity.address != null) {
                    // Keep the selected address, refreshed from the list if it is still there
                    Iterator<AddressBean> iterator = addresses.iterator();

                    while (iterator.hasNext()) {
                        AddressBean bean = iterator.next();
                        // If no entry has a matching addrId, the previously selected address
                        // object stays in place.
                        if (bean.addrId.equals(activity.address.addrId)) {
                            activity.address = bean;
                            break;
                        }
                    }
                } else {
                    // With no prior selection, the first entry becomes the default; for example, a
                    // list [A, B] selects A.
                    activity.address = addresses.get(0);
                }
            }

            activity.loadSaleProductInfo();
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToastView(e.getMsg());
            activity.refreshData();
        }

        @Override
        public void onNext(List<AddressBean> addressBeen) {
            onAddressesLoaded(addressBeen);
        }
    }
