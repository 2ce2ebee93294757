/*
 * Closes OrderFinishActivity when its title-bar left button is tapped, by finishing the held
 * activity.
 */
package com.valnoza.ui.activity;

import android.view.View;

class OrderFinishCloseClickListener implements View.OnClickListener {

    final OrderFinishActivity activity;

    OrderFinishCloseClickListener(OrderFinishActivity orderFinishActivity) {
        activity = orderFinishActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
