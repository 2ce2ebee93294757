/*
 * Sends analytics events through SensorsDataAPI. Fixed event-name strings cover wishlist and
 * reminder screens. Popup taps and visits are tagged with a popup id and location, element clicks
 * go out as $AppClick, and begin/end timers measure page durations. Each track method builds a
 * JSONObject of properties and hands it to the SDK's shared instance; a JSONException while
 * building drops the event silently. The last four methods only forward to these.
 */
package com.valnoza.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.core.YiApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTrack {

    /* Wishlist */
    public static String tapWishLabel = "TapWishLabel";
    public static String tapWishIcon = "TapWishIcon";
    public static String tapWishFloat = "TapWishFloat";
    public static String tapWishBacktop = "TapWishBacktop";
    public static String tapWishTodayCloset = "TapWishTodayCloset";

    public static String viewWishlist = "ViewWishlist";
    public static String viewWishToday = "ViewWishToday";
    /** 心愿单页面时长事件 */
    public static String pageWish = viewWishlist;

    /* AbnormalReminder */
    public static String tapAllAbnormalReminder = "TapAllAbnormalReminder";
    public static String tapNoreturnAbnormalReminder = "TapNoreturnAbnormalReminder";
    public static String tapAbnormalGrayButton = "TapAbnormalGrayButtonn";
    public static String tapAbnormalIndent = "TapAbnormalIndent";
    public static String tapAbnormalService = "TapaAbnoamalService";

    public static String notNowBooking = "NOT_NOW_BOOKING";

    /**
     * 弹窗被点击次数埋点
     *
     * @param popupViewId 弹窗 id
     * @param location 位置
     */
    public static void trackPopupTap(String popupViewId, String location) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("popupViewId", popupViewId);
            properties.put("location", location);
            // Event name "popviewTapCount", with popupViewId and location as properties.
            SensorsDataAPI.sharedInstance().track("popviewTapCount", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗被访问次数埋点
     *
     * @param popupViewId 弹窗 id
     * @param location 位置
     */
    public static void trackPopupVisit(String popupViewId, String location) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("popupViewId", popupViewId);
            properties.put("location", location);
            // Event names are case-sensitive, and "popViewVisit" differs in case from
            // "popviewTapCount" above.
            SensorsDataAPI.sharedInstance().track("popViewVisit", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击事件埋点
     *
     * @param eventType 事件
     */
    public static void trackElementClick(String eventType) {
        try {
            JSONObject properties = new JSONObject();
            // The argument goes into the $element_type property of $AppClick, not into the event
            // name.
            properties.put("$element_type", eventType);
            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 时长事件埋点
     *
     * @param eventName 时间事件
     */
    public static void startTimer(String eventName) {
        // A duration is recorded only when endTimer later gets the same name, e.g.
        // startTimer(pageWish) on entering the page and endTimer(pageWish) on leaving it.
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).trackTimerBegin(eventName);
    }

    /**
     * 时长事件埋点
     *
     * @param eventName 时间事件
     */
    public static void endTimer(String eventName) {
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).trackTimerEnd(eventName);
    }

    // ---------- 调用方使用的其他名字 ----------

    public static void track(String eventType) {
        trackElementClick(eventType);
    }

    /**
     * Forwards to trackPopupTap, so it counts as a popup tap.
     */
    public static void trackNoticeClick(String popupViewId, String location) {
        trackPopupTap(popupViewId, location);
    }

    public static void trackPageStart(String pageEvent) {
        startTimer(pageEvent);
    }

    public static void trackPageEnd(String pageEvent) {
        endTimer(pageEvent);
    }

}
