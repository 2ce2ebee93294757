/*
 * Records a screen view, sending the given title as $title and the class name as $screen_name. It
 * passes null as trackViewScreen's first argument, and any exception is caught and dropped.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class ScreenTracker {

    public static void trackScreenView(String title, String className) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", title)
                    .put("$screen_name", className);
            SensorsDataAPI.sharedInstance().trackViewScreen(null, properties);
        } catch (Exception e) {
        }
    }
}
