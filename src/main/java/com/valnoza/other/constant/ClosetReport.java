/*
 * Sends Sensors Analytics "$AppClick" events for closet elements, building a new JSON property
 * object on each call. JSON errors are swallowed, so a failed build sends nothing.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :
 * 衣柜埋点
 */

public class ClosetReport {

    /**
     * 衣柜悬浮按钮点击埋点
     */
    public static void reportClosetBoxClick() {
        trackClosetBox("Mini_ClosetBox");
    }

    /**
     * Tags the event with the given element type and content but no title. Both the bubble
     * exposure and buy-in-hand reports go through here.
     */
    private static void trackElement(String elementType, String elementContent) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$element_content", elementContent);
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }

    /**
     * 气泡展现
     */
    public static void reportBubbleExposure(String elementType) {
        trackElement(elementType, "BubbleExposure");
    }

    public static void reportBuyInHand(String elementType) {
        trackElement(elementType, "BuyInHand");
    }

    /**
     * Tags the event with a fixed "NewClouthBox" title instead of element content.
     */
    private static void trackClosetBox(String elementType) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$title", "NewClouthBox");
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }
}
