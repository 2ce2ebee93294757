/*
 * Handles the buttons of the address-change dialog on the single-rent order screen. Confirm writes
 * the given address's city and region to AppConfig, sends the city with submitReview, posts a
 * LocationChangeEvent, and closes both the dialog and the screen. Cancel only closes the dialog.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.event.other.LocationChangeEvent;

import org.greenrobot.eventbus.EventBus;

class CreateSingleRentAddressDialogListener extends MaterialDialog.ButtonCallback {
    final CreateSingleRentOrderActivity activity;
    /**
     * Address supplied when the listener is built. Confirm reads the city from this field rather
     * than from any field on the activity.
     */
    final AddressBean address;

    CreateSingleRentAddressDialogListener(CreateSingleRentOrderActivity activity, AddressBean address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        AppConfig.getInstance().setLocationCity(address.city);
        AppConfig.getInstance().setRegion(address.cityRgn);
        ApiRequester.getInstance().submitReview(address.city, null, null);
        // The event is posted only after both AppConfig values are set, so subscribers see the new
        // location.
        EventBus.getDefault().post(new LocationChangeEvent(true));
        dialog.dismiss();
        activity.finish();
    }
}
