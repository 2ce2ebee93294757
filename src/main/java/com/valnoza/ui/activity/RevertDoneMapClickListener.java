/*
 * Any tap on the map opens the box screen for the courier in the loaded revert data. It passes no
 * location and ignores the tapped point, so revertDoneBean must already be set.
 */
package com.valnoza.ui.activity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

class RevertDoneMapClickListener implements AMap.OnMapClickListener {
    final RevertDoneActivity activity;

    RevertDoneMapClickListener(final RevertDoneActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        SudiyiActivity.start(activity.mActivity, null, activity.revertDoneBean.courierId);
    }
}
