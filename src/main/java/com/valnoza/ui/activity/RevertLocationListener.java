/*
 * Keeps the revert screen's addressLatLng in step with the user's location. When no fix is
 * available, it falls back to the selected address's stored coordinates.
 */
package com.valnoza.ui.activity;

import android.location.Location;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.valnoza.utils.NumberParser;

class RevertLocationListener implements AMap.OnMyLocationChangeListener {
    final RevertActivity activity;
    final float zoom;

    RevertLocationListener(final RevertActivity activity1, float zoom) {
        activity = activity1;
        this.zoom = zoom;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix fails only when both coordinates are zero or negative.
        if (location == null || (location.getLongitude() <= 0 && location.getLatitude() <= 0)) {
            LatLng gpsLatLng = new LatLng(NumberParser.parseDouble(activity.selectedAddress.latitude), NumberParser.parseDouble(activity.selectedAddress.longitude));
            // The stored address goes through the same test. If it fails too, addressLatLng and
            // the camera stay unchanged.
            if (gpsLatLng.latitude <= 0 && gpsLatLng.longitude <= 0) {
                return;
            }
            activity.addressLatLng = gpsLatLng;
            // Only the fallback path moves the camera. A real fix updates addressLatLng without
            // moving the map.
            activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gpsLatLng, zoom));

        } else {
            activity.addressLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }
}
