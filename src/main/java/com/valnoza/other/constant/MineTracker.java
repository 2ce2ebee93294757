/*
 * Sends $AppClick events for the mine screen. The invited-friend click sends only its element
 * type. The message-center show and hide calls go through a builder that adds a fixed $title and
 * state 1 or 0.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MineTracker {

    /**
     * This event carries no $title, unlike the events sent through trackElementClick below.
     */
    public static void trackInvitedFriendClick() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", "Mine_invitedfriend_click");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * A -1 in location or state leaves that property out, and other values are sent as strings.
     * Location is -1 in every call here, so only state ever appears.
     */
    private static void trackElementClick(String elementType, int location, int state) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$title", "MineViewController");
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

    public static void trackMessageCenterShow() {
        trackElementClick("MessageCenter", -1, 1);
    }

    public static void trackMessageCenterHide() {
        trackElementClick("MessageCenter", -1, 0);
    }
}
