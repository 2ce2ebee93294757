/*
 * Opens the item detail screen for a tapped entry in the activity's moreCoupons list, passing that
 * entry's itemId as "item_id" and launching it for a result.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.BuyCouponBean;

class BuyCouponClickListener implements ViewPositionCallback {
    final SelectJiaYiCouponActivity activity;

    BuyCouponClickListener(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // The position indexes moreCoupons, not coupons, so it must follow that list's order.
        BuyCouponBean buyCoupon = activity.moreCoupons.get(position);
        Intent intent = new Intent(activity.mActivity, PointShopActDetailActivity.class);
        intent.putExtra("item_id", buyCoupon.itemId);
        // Launched from mActivity with request code 1280, so the result comes back to that
        // activity's onActivityResult under that code.
        activity.mActivity.startActivityForResult(intent, 1280);
    }
}
