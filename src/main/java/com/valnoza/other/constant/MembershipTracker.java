/*
 * Registers the given date as a Sensors super property, so events tracked afterwards carry it. Any
 * exception while building or registering is caught and dropped.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class MembershipTracker {


    public static void registerMembershipProperty(String date) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("membership_validity_period", date);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
        }
    }
}
