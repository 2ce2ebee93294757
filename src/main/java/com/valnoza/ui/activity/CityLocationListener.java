/*
 * Receives the location fix for SelectCityActivity. Error code 0 passes the city name and city
 * code to showLocatedCity. A null fix or any non-zero code hides the success row, shows the error
 * row and sets the prompt to the location_click text.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.valnoza.R;

/**
 * 城市选择页面-定位结果监听（高德地图定位回调）
 */
class CityLocationListener implements AMapLocationListener {

    final SelectCityActivity activity;

    CityLocationListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            activity.showLocatedCity(aMapLocation.getCity(), aMapLocation.getCityCode());
        } else {
            activity.locationSuccessLayout.setVisibility(View.GONE);
            activity.locationErrorLayout.setVisibility(View.VISIBLE);
            activity.locationAutoText.setText(activity.getString(R.string.location_click));
        }
    }
}
