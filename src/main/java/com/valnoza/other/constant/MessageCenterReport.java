/*
 * Sends message-center visibility events. Each public method fixes an element type and a state of
 * 1 for shown or 0 for hidden, and all of them share one builder that adds the
 * "MessageCenterViewController" title.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :
 * 消息中心
 */

public class MessageCenterReport {

    /**
     * -1 means the location or state is left out; other values are sent as strings, so state 1
     * becomes "1". Every caller here passes location -1, so location is never sent.
     */
    private static void trackMessageCenterElement(String elementType, int location, int state) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$title", "MessageCenterViewController");
            if (location != -1) {
                jo.put("location", String.valueOf(location));
            }
            if (state != -1) {
                jo.put("state", String.valueOf(state));
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }


    public static void reportOthersMessageShown() {
        trackMessageCenterElement("OthersMessage", -1, 1);
    }

    public static void reportOthersMessageHidden() {
        trackMessageCenterElement("OthersMessage", -1, 0);
    }

    public static void reportLogisticsShown() {
        trackMessageCenterElement("LogisticsAndOrder", -1, 1);
    }

    public static void reportLogisticsHidden() {
        trackMessageCenterElement("LogisticsAndOrder", -1, 0);
    }

    public static void reportSystemMessageShown() {
        trackMessageCenterElement("SystemMessage", -1, 1);
    }

    public static void reportSystemMessageHidden() {
        trackMessageCenterElement("SystemMessage", -1, 0);
    }

}
