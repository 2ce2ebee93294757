/*
 * Receives location fixes for HomeFragment. A valid fix passes city, city code, latitude and
 * longitude to fetchCityInfo; a failed fix may open the city picker once.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

class HomeLocationListener implements AMapLocationListener {

    final HomeFragment fragment;

    HomeLocationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any non-zero error code counts as a failed fix.
        if (location == null || location.getErrorCode() != 0) {
            if (!DefaultInfoPrefs.getInstance().getBoolean("first_select_location")) {
                // The flag is stored before SelectCityActivity starts, so the picker opens only on
                // the first failure; later failures just return.
                DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
                Intent intent = new Intent(fragment.mActivity, SelectCityActivity.class);
                fragment.mActivity.startActivity(intent);
            }
            return;
        }

        // Latitude and longitude are converted from their double values to strings before being
        // passed on.
        fragment.fetchCityInfo(location.getCity(), location.getCityCode(),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }
}
