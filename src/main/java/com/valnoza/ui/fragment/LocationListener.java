/*
 * Turns a location fix into a city data request, sending the city, the city code, and the latitude
 * and longitude converted to strings.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

class LocationListener implements AMapLocationListener {

	final NewHomeFragment fragment;

	LocationListener(NewHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 means success. A null fix or any other code takes the city picker path.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			fragment.requestCityData(amapLocation.getCity(),
					amapLocation.getCityCode(), String.valueOf(amapLocation.getLatitude()), String.valueOf(amapLocation.getLongitude()));
		} else {
			// The flag is set before SelectCityActivity starts, so the picker opens only on the
			// first failed fix and not on later ones.
			if (!DefaultInfoPrefs.getInstance().getBoolean("first_select_location")) {
				DefaultInfoPrefs.getInstance().putBoolean("first_select_location", true);
				fragment.mActivity.startActivity(new Intent(fragment.mActivity, SelectCityActivity.class));
			}
		}
	}
}
