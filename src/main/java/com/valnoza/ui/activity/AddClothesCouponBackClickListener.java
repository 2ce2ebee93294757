package com.valnoza.ui.activity;

import android.view.View;

/**
 * Title-bar back button. It closes the coupon screen.
 */
class AddClothesCouponBackClickListener implements View.OnClickListener
{
    final AddClothesCouponActivity activity;

    AddClothesCouponBackClickListener(AddClothesCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
