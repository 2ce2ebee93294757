// Stand-in for the AMap (Gaode) 2D map SDK: class com.amap.api.maps2d.model.CameraPosition, where the map looks.
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
