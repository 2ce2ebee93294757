package com.valnoza.ui.activity;

import android.view.View;

/**
 * Title-bar back button. It closes the coupon screen.
 */
class AddClothesCouponActivity$2 implements View.OnClickListener
{
    final AddClothesCouponActivity activity;

    AddClothesCouponActivity$2(AddClothesCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
