/*
 * Fills the dress-order screen from a paired reply. The first part is the order: it is added to
 * the product list and shown through a new adapter. The second part is the address list. A coupon
 * and an address are preselected where possible, then loading ends and the price is recalculated.
 * On failure the message is shown and the data is refreshed.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.Pair;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.DressOrderBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.List;

class DressOrderDataObserver extends ResultSubscriber<Pair<DressOrderBean, List<AddressBean>>> {
    final NewCreateDressOrderActivity activity;

    DressOrderDataObserver(NewCreateDressOrderActivity activity) {
        this.activity = activity;
    }

    public void onDressOrderDataLoaded(Pair<DressOrderBean, List<AddressBean>> result) {
        // orderDetail is assigned first because the coupon check below reads it through the
        // activity.
        activity.orderDetail = result.first;
        // The order is appended to productList, and then a fresh adapter from createProductAdapter
        // is set on the list.
        activity.productList.add(activity.orderDetail);
        activity.orderProductList.setAdapter(activity.createProductAdapter());

        //  第一张优惠券状态为3时默认选中
        if (CommonUtils.isNotEmpty(activity.orderDetail.couponInfo) && activity.orderDetail.couponInfo.get(0).status == 3) {
            activity.selectedCoupon = activity.orderDetail.couponInfo.get(0);
        }
        // Only a nonempty address list replaces the stored addresses, and its first entry becomes
        // the selected address. Otherwise the earlier addresses and selection stay.
        if (CommonUtils.isNotEmpty(result.second)) {
            activity.addressList.clear();
            activity.addressList.addAll(result.second);
            activity.selectedAddress = activity.addressList.get(0);
        }
        activity.endNetAssessData();
        // refreshPriceInfo runs after the coupon and address selections have been made.
        activity.refreshPriceInfo();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(Pair<DressOrderBean, List<AddressBean>> result) {
        onDressOrderDataLoaded(result);
    }

}
