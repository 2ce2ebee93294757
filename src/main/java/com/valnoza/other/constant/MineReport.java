/*
 * Sends "$AppClick" events for the mine page. The invite-friend click carries only an element
 * type, while the message-center events go through trackElement with the "MineViewController"
 * title.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面埋点
 */

public class MineReport {

    /**
     * 点击邀请好友按钮
     */
    public static void reportInvitedFriendClick() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", "Mine_invitedfriend_click");
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }

    /**
     * -1 leaves out location or state; other values are sent as strings. Both message-center
     * methods pass location -1, with state 1 when shown and 0 when hidden.
     */
    private static void trackElement(String elementType, int location, int state) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$title", "MineViewController");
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

    /**
     * 消息中心区域展示
     */
    public static void reportMessageCenterShown() {
        trackElement("MessageCenter", -1, 1);
    }

    public static void reportMessageCenterHidden() {
        trackElement("MessageCenter", -1, 0);
    }
}
