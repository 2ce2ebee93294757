/*
 * Sends "$AppClick" events from the user photo page. Each one goes through trackUserPhotoElement
 * with the "UserPhotoController" title and an element type fixed per method.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :
 * 个人照片
 */

public class UserPhotoReport {
    /**
     * 点击大图
     */
    public static void reportLargePhotoClick() {
        trackUserPhotoElement("LargeUserPhoto", -1, -1);
    }

    /**
     * 点击获取头像
     */
    public static void reportHeadPortraitClick(int location) {
        trackUserPhotoElement("UserHeadPortrait", location, -1);
    }

    /**
     * -1 leaves out location or state; other values are sent as strings, so location 3 becomes
     * "3".
     */
    private static void trackUserPhotoElement(String elementType, int location, int state) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$title", "UserPhotoController");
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
     * 点击喜欢列表
     */
    public static void reportLikeListClick() {
        trackUserPhotoElement("LikeList", -1, -1);
    }

    /**
     * 点击关注用户
     */
    public static void reportFocusUserClick(int state) {
        trackUserPhotoElement("FocusUser", -1, state);
    }

    /**
     * 点击查看商品
     */
    public static void reportCheckTheGoodsClick(int locationPos) {
        // locationPos is sent as the location property; passing -1 leaves it out.
        trackUserPhotoElement("CheckTheGoods", locationPos, -1);
    }

    /**
     * 点击喜欢
     */
    public static void reportLikeClick(int state) {
        // Uses the element type "Like", as ProductDetailReport does, but the title here tells the
        // two pages apart.
        trackUserPhotoElement("Like", -1, state);
    }
}
