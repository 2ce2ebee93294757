/*
 * A tap anywhere on the map opens the box screen with the current addressLatLng and the selected
 * courier's id. selectedCourier must be set before the map is tapped.
 */
package com.valnoza.ui.activity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

class RevertMapClickListener implements AMap.OnMapClickListener {
    final RevertActivity activity;

    RevertMapClickListener(final RevertActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        SudiyiActivity.start(activity.mActivity, activity.addressLatLng, activity.selectedCourier.courierId);
    }
}
