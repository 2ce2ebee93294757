/*
 * Loads nearby boxes whenever the user's location changes. When there is no usable fix, it falls
 * back to the map's current centre.
 */
package com.valnoza.ui.activity;

import android.location.Location;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

class RevertDoneLocationListener implements AMap.OnMyLocationChangeListener {
    final RevertDoneActivity activity;

    RevertDoneLocationListener(final RevertDoneActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix counts as failed only when both coordinates are zero or negative, as at (0, 0). A
        // point with one positive coordinate is still used.
        if (location == null || (location.getLongitude() <= 0 && location.getLatitude() <= 0)) {
            //定位失败时使用地图当前中心点
            CameraPosition position = activity.aMap.getCameraPosition();
            activity.loadSudiyiBoxes(position.target);
        } else {
            activity.loadSudiyiBoxes(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
