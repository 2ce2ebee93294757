/*
 * Registers the membership validity period as a Sensors Analytics super property, which the SDK
 * adds to later events. Any exception is ignored.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class MembershipReport {

    /**
     * 注册会员有效期
     */
    public static void registerMembershipValidity(String value) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("membership_validity_period", value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jo);
        } catch (Exception e) {

        }
    }
}
