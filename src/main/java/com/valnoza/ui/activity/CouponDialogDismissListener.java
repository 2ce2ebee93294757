/*
 * Re-runs the activity's tempCheckWithAddress when the coupon dialog closes, passing the current
 * coupon and address: coupon 0 gives ("0", "1", addressId) and coupon 15 gives ("15", "",
 * addressId).
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class CouponDialogDismissListener implements DialogInterface.OnDismissListener {
            final ShoppingCarOrderActivity activity;

            CouponDialogDismissListener(ShoppingCarOrderActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.tempCheckWithAddress(activity.selectedCouponId + "",
                        activity.selectedCouponId == 0 ? "1" : "", activity
                        .addressId);
            }
        }
