// Stand-in for the AMap (Gaode) location SDK: class com.amap.api.location.AMapLocation, a location result (see LocationSetting).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The SDK's code for a location found. */
    public static final int LOCATION_SUCCESS = 0;
    /** The SDK's code for a failed network location (AMap's servers are not reachable here). */
    public static final int ERROR_CODE_FAILURE_CONNECTION = 4;

    private int errorCode = LOCATION_SUCCESS;
    private String city = "";
    private String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
