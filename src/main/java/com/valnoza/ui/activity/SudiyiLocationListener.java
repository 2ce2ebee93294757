/*
 * Reacts to location fixes in SudiyiActivity by reloading nearby boxes, but only after the
 * activity already has a stored location.
 */
package com.valnoza.ui.activity;

import android.location.Location;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

class SudiyiLocationListener implements AMap.OnMyLocationChangeListener {
    final SudiyiActivity activity;

    SudiyiLocationListener(SudiyiActivity activity) {
        this.activity = activity;
    }

    public void onMyLocationChange(Location location) {
        if (this.activity.location != null) {
            // A null fix, or one with both coordinates zero or negative, reloads around the stored
            // location instead.
            if (location == null || (location.getLongitude() <= 0.0d && location.getLatitude() <= 0.0d)) {
                this.activity.loadNearbyBoxes(this.activity.location.longitude, this.activity.location.latitude);
                return;
            }
            LatLng nowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // A fix within 3000 m becomes the new stored location and the center of the load. A
            // farther fix is ignored and changes nothing.
            if (AMapUtils.calculateLineDistance(this.activity.location, nowLatLng) <= 3000.0f) {
                this.activity.location = nowLatLng;
                this.activity.loadNearbyBoxes(location.getLongitude(), location.getLatitude());
            }
        }
    }
}
