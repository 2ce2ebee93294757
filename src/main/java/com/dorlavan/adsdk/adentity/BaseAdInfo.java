package com.dorlavan.adsdk.adentity;

import org.json.JSONObject;

/**
 * An ad as the ad server described it: typed reads of its JSON fields (missing ones read as
 * empty, 0 or false).
 */
public class BaseAdInfo {
    protected JSONObject mJSONObject;

    public BaseAdInfo(JSONObject jsonObject) {
        mJSONObject = jsonObject == null ? new JSONObject() : jsonObject;
    }

    protected String stringValueForKey(String key) {
        return mJSONObject.optString(key, "");
    }

    protected long longValueForKey(String key) {
        return mJSONObject.optLong(key, 0L);
    }

    protected int intValueForKey(String key) {
        return mJSONObject.optInt(key, 0);
    }

    protected boolean boolValueForKey(String key) {
        Object value = mJSONObject.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return mJSONObject.optBoolean(key, false);
    }
}
