package com.valnoza.ui.activity;

import android.view.View;

/**
 * Left title-bar button that closes the screen without opening any follow-up page.
 */
class OrderFinishActivity$1 implements View.OnClickListener {

    final OrderFinishActivity activity;

    OrderFinishActivity$1(OrderFinishActivity orderFinishActivity) {
        activity = orderFinishActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
