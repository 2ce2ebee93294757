// Stand-in for the AMap (Gaode) 2D map SDK: class com.amap.api.maps2d.CameraUpdate, a camera move (target and/or zoom).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
