/*
 * Click handler bound to one coupon entry, holding the injector and coupon it was built with; a
 * click forwards the coupon's templateId to the injector's dialog via requestProductNotify.
 */
package com.valnoza.widget;

import android.view.View;

import com.valnoza.ui.bean.CouponList;

class CouponReceiveClickListener implements View.OnClickListener {

    final CouponItemInjector outerAdapter;
    final CouponList.UserCanGetCouponDetailVOListBean item;

    CouponReceiveClickListener(CouponItemInjector injector,
                               CouponList.UserCanGetCouponDetailVOListBean coupon) {
        this.outerAdapter = injector;
        this.item = coupon;
    }

    @Override
    public void onClick(View view) {
        // A coupon whose canGetStatus equals 2 makes the click do nothing; any other value sends
        // the request with false.
        if (item.canGetStatus != 2) {
            outerAdapter.dialog.requestProductNotify(item.templateId, false);
        }
    }

}
