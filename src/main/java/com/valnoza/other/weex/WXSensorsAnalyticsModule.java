/*
 * Forwards weex page events to the Sensors Analytics SDK and reports the outcome back as a small
 * JSON string.
 */
package com.valnoza.other.weex;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暴露给 WEEX 端调用 Sensors Android SDK 数据统计接口
 */
public class WXSensorsAnalyticsModule extends WXModule {

    /**
     * 数据统计
     * @param params
     *    {"track": "track name", "properties" : {...}}
     * @param callback
     *    {"result":"success"|"fail"}
     */
    @JSMethod(uiThread = true)
    public void sensorsAnalyticsTrack(String params, JSCallback callback) {
        if (TextUtils.isEmpty(params)) {
            // Empty params returns without invoking the callback, so the page gets no result.
            return;
        }

        try {
            JSONObject paramObj = new JSONObject(params);
            String track = paramObj.optString("track");
            if (TextUtils.isEmpty(track)) {
                // A missing or empty track also returns silently, with no callback.
                return;
            }
            // properties is optional: optJSONObject gives null when it is absent or not an object,
            // and that null is passed on to track.
            JSONObject properties = paramObj.optJSONObject("properties");
            SensorsDataAPI.sharedInstance().track(track, properties);
            callback.invoke("{\"result\":\"success\"}");
        } catch (JSONException e) {
            // Only JSON parse errors report fail; other exceptions are not caught here.
            callback.invoke("{\"result\":\"fail\"}");
            e.printStackTrace();
        }

    }

}
