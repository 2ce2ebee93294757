/*
 * Records a screen view through Sensors Analytics with the given title and screen name and no URL.
 * Any exception, including a JSON error, drops the event.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class ViewScreenReport {

    public static void trackViewScreen2(String title, String screenName) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$title", title)
                    .put("$screen_name", screenName);
            SensorsDataAPI.sharedInstance().trackViewScreen(null, jo);
        } catch (Exception e) {
        }
    }
}
