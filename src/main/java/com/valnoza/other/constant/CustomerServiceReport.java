/*
 * Sends one "$AppClick" event for contacting customer service, or nothing when source is null or
 * empty.
 */
package com.valnoza.other.constant;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceReport {

    /**
     * 联系客服
     *
     * @param source     入口来源
     * @param groupId    分组ID
     * @param customerId 专属客服ID
     */
    public static void reportCustomerService(String source, long groupId, long customerId) {
        if (!TextUtils.isEmpty(source)) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("$element_type", "Customerservice");
                // IDs of zero or below are left out. Positive IDs are sent as strings, so groupId
                // 12 becomes "12".
                if (groupId > 0) {
                    jo.put("CustomerserviceGroupId", String.valueOf(groupId));
                }
                if (customerId > 0) {
                    jo.put("dedicatedCustomerId", String.valueOf(customerId));
                }
                if (!TextUtils.isEmpty(source)) {
                    jo.put("CustomerserviceSource", source);
                }
                // A JSONException drops the event without reporting it.
                SensorsDataAPI.sharedInstance().track("$AppClick", jo);
            } catch (JSONException e) {

            }
        }
    }
}
