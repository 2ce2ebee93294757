/*
 * Sends $AppClick events for the message center screen. Each public method picks a section type,
 * and the show methods pass state 1 while the hide methods pass 0. The private builder adds a
 * fixed $title. Every caller passes location -1, so no location property is sent from here.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterTracker {

    public static void trackOthersMessageShow() {
        trackElementClick("OthersMessage", -1, 1);
    }

    /**
     * A -1 in location or state means that property is left out.
     */
    private static void trackElementClick(String elementType, int location, int state) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$title", "MessageCenterViewController");
            // Values other than -1 are sent as strings. For example, state 0 becomes "0".
            if (location != -1) {
                properties.put("location", String.valueOf(location));
            }
            if (state != -1) {
                properties.put("state", String.valueOf(state));
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    public static void trackOthersMessageHide() {
        trackElementClick("OthersMessage", -1, 0);
    }

    public static void trackLogisticsShow() {
        trackElementClick("LogisticsAndOrder", -1, 1);
    }

    public static void trackLogisticsHide() {
        trackElementClick("LogisticsAndOrder", -1, 0);
    }

    public static void trackSystemMessageShow() {
        trackElementClick("SystemMessage", -1, 1);
    }

    public static void trackSystemMessageHide() {
        trackElementClick("SystemMessage", -1, 0);
    }
}
