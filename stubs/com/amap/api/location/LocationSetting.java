// Stand-in for the AMap (Gaode) location SDK: not an SDK class, the stand-ins' own reader of the location setting.
// The SDK (com.amap.api:location) is served but locates through AMap's servers, which can't be had here, so the
// stand-ins take the device's location from a setting: the system property "valnoza.location", written
// "latitude,longitude[,city[,cityCode]]" (e.g. "31.23,121.47,上海市,021"). Without it there is no location.
package com.amap.api.location;

public final class LocationSetting {
    public static final String PROPERTY = "valnoza.location";

    private LocationSetting() {
    }

    /** The location in the setting, or null when it is missing or unreadable. */
    public static AMapLocation read() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", -1);
        if (parts.length < 2) {
            return null;
        }
        try {
            AMapLocation location = new AMapLocation("setting");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setCity(parts.length > 2 ? parts[2].trim() : "");
            location.setCityCode(parts.length > 3 ? parts[3].trim() : "");
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
