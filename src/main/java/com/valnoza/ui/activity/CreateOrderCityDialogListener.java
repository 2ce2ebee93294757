/*
 * Handles the buttons of the city-change dialog on the order screen. Cancel only closes the
 * dialog. Confirm copies the activity's selectedAddress city and region into AppConfig, sends the
 * city with submitReview, posts a LocationChangeEvent, then closes the dialog and the screen.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.event.other.LocationChangeEvent;

import org.greenrobot.eventbus.EventBus;

class CreateOrderCityDialogListener extends MaterialDialog.ButtonCallback {
    final CreateOrderActivity activity;

    CreateOrderCityDialogListener(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        AppConfig.getInstance().setLocationCity(activity.selectedAddress.city);
        AppConfig.getInstance().setRegion(activity.selectedAddress.cityRgn);
        ApiRequester.getInstance().submitReview(activity.selectedAddress.city, null, null);
        // The event is posted after AppConfig has been updated, so any subscriber that reads
        // AppConfig when the event arrives sees the new city and region.
        EventBus.getDefault().post(new LocationChangeEvent(true));
        dialog.dismiss();
        activity.finish();
    }
}
