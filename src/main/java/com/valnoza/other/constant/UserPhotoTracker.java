/*
 * Sends $AppClick events for the user photo screen. Each public method fixes an element type and
 * passes a location or a state. The private builder adds the fixed $title UserPhotoController.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPhotoTracker {

    public static void trackLargePhoto() {
        trackElementClick("LargeUserPhoto", -1, -1);
    }

    public static void trackHeadPortrait(int location) {
        trackElementClick("UserHeadPortrait", location, -1);
    }

    /**
     * A -1 in location or state leaves that property out, and other values are sent as strings.
     * For example, trackFocusUser(1) adds state "1" and no location.
     */
    private static void trackElementClick(String elementType, int location, int state) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$title", "UserPhotoController");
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

    public static void trackLikeList() {
        trackElementClick("LikeList", -1, -1);
    }

    public static void trackFocusUser(int state) {
        trackElementClick("FocusUser", -1, state);
    }

    /**
     * The location is forwarded as given, so -1 sends the click with no location.
     */
    public static void trackCheckGoods(int location) {
        trackElementClick("CheckTheGoods", location, -1);
    }

    /**
     * This sends the same Like element type as ProductDetailTracker.trackLike, but with this
     * screen's $title, so the two events differ only by title.
     */
    public static void trackLike(int state) {
        trackElementClick("Like", -1, state);
    }
}
