/*
 * Confirms switching the app location to the city of the delivery address selected in
 * BuyClothesActivity.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.event.other.LocationChangeEvent;
import com.valnoza.utils.NavigationUtils;

import org.greenrobot.eventbus.EventBus;

class ExitConfirmCallback extends MaterialDialog.ButtonCallback {
        final BuyClothesActivity activity;

        ExitConfirmCallback(BuyClothesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            // The positive button saves the city and region in AppConfig, passes the city to
            // submitReview, and posts LocationChangeEvent(true) on the default EventBus before the
            // dialog closes.
            AppConfig.getInstance().setLocationCity(activity.address.city);
            AppConfig.getInstance().setRegion(activity.address.cityRgn);
            ApiRequester.getInstance().submitReview(activity.address.city, null, null);
            EventBus.getDefault().post(new LocationChangeEvent(true));
            dialog.dismiss();
            // The main screen opens only when fromWhere is neither 3 nor 4, and in every case the
            // activity finishes afterwards.
            if (activity.fromWhere != 4 && activity.fromWhere != 3) {
                NavigationUtils.openMain(activity.mActivity, 1);
            }
            activity.finish();
        }
    }
