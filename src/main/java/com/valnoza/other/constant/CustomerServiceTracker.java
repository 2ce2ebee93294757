/*
 * Reports a customer-service click as a $AppClick event, with the source and, only when they are
 * positive, the group and dedicated-customer ids.
 */
package com.valnoza.other.constant;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceTracker {


    public static void trackCustomerService(String source, long groupId, long cId) {
        // A null or empty source drops the whole event, not just the source property.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", "Customerservice");
            // Zero or a negative value means absent. For example, groupId 0 leaves out
            // CustomerserviceGroupId, and groupId 7 sends the string "7".
            if (groupId > 0) {
                properties.put("CustomerserviceGroupId", String.valueOf(groupId));
            }
            if (cId > 0) {
                properties.put("dedicatedCustomerId", String.valueOf(cId));
            }
            if (!TextUtils.isEmpty(source)) {
                properties.put("CustomerserviceSource", source);
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }
}
