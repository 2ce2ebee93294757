/*
 * Reloads nearby boxes in SudiyiActivity when the map camera settles far from the last stored
 * location. Camera movement before the camera settles is ignored.
 */
package com.valnoza.ui.activity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;

class SudiyiCameraChangeListener implements AMap.OnCameraChangeListener {
    final SudiyiActivity activity;

    SudiyiCameraChangeListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    public void onCameraChange(CameraPosition cameraPosition) {
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The first settle only records the target and loads nothing. Later settles reload only
        // when the target is more than 3000 m from the stored point (calculateLineDistance returns
        // meters), and they recenter at zoomLevel. A 2 km move changes nothing.
        if (this.activity.location == null) {
            this.activity.location = cameraPosition.target;
        } else if (AMapUtils.calculateLineDistance(this.activity.location, cameraPosition.target) > 3000.0f) {
            this.activity.location = cameraPosition.target;
            this.activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, this.activity.zoomLevel));
            this.activity.loadNearbyBoxes(cameraPosition.target.longitude, cameraPosition.target.latitude);
        }
    }
}
