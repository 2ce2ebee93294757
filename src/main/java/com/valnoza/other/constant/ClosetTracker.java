/*
 * Sends Sensors Analytics $AppClick events for closet screens. Each public method fixes a label
 * and hands off to one of two private builders. Each builder fills a JSONObject and passes it to
 * SensorsDataAPI.sharedInstance().track. If building the JSON throws a JSONException, it is caught
 * and dropped, so no event is sent and the caller is not told.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class ClosetTracker {

    public static void trackClosetBox() {
        trackNewClothBox("Mini_ClosetBox");
    }

    public static void trackBubbleExposure(String closetId) {
        trackElement(closetId, "BubbleExposure");
    }

    /**
     * The closet id becomes $element_type and the fixed label becomes $element_content. For
     * example, trackBuyInHand("12") sends type 12 with content BuyInHand.
     */
    private static void trackElement(String elementType, String content) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$element_content", content);
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    public static void trackBuyInHand(String closetId) {
        trackElement(closetId, "BuyInHand");
    }

    /**
     * Unlike trackElement, this sends a fixed $title and no $element_content.
     */
    private static void trackNewClothBox(String elementType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$title", "NewClouthBox");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }
}
