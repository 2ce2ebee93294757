/*
 * Holds the server-sent intervals and the lowest supported app version. It is built either from
 * the server JSON or from stored preferences, and written back through PreferenceHelper. Both
 * intervals are kept in milliseconds in memory and in storage, and toString renders them under the
 * server's key names.
 */
package com.fentenor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdhocConfig2 {


    public String appLowestVersion="";
    public long getFlagInterval;
    public long trackInterval;


    // 服务端的话，单位是秒，
    public static AdhocConfig2 fromJson(JSONObject jsonObject) {
        // Missing keys give 0 and an empty version; a getflag_interval of 60 becomes 60000.
        AdhocConfig2 config = new AdhocConfig2();
        config.getFlagInterval=jsonObject.optLong("getflag_interval", 0)*1000;
        config.trackInterval=jsonObject.optLong("track_interval", 0)*1000;
        config.appLowestVersion=jsonObject.optString("app_lowest_version", "");
        return config;
    }

    // 本地的话，单位是毫秒数
    public static AdhocConfig2 loadFromPrefs() {
        AdhocConfig2 config = new AdhocConfig2();
        config.getFlagInterval=PreferenceHelper.getLong("server_http_time_gap_time", 0);
        config.trackInterval=PreferenceHelper.getLong("server_push_tracker_gap_time", 0);
        config.appLowestVersion= PreferenceHelper.getString("server_version_name", "");
        return config;
    }


    /**
     * Always returns true; the keys written are the ones loadFromPrefs reads.
     */
    public boolean saveToPrefs(){
        PreferenceHelper.putLong("server_http_time_gap_time", getFlagInterval);
        PreferenceHelper.putLong("server_push_tracker_gap_time", trackInterval);
        PreferenceHelper.putString("server_version_name", appLowestVersion);
        return true;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("getflag_interval", getFlagInterval);
            jsonObject.put("track_interval", trackInterval);
            jsonObject.put("app_lowest_version", appLowestVersion);
        } catch (JSONException e) {
            AdhocLog.logError(e);
        }
        return jsonObject.toString();
    }
}
