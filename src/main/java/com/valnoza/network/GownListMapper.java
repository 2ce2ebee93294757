/*
 * Maps a response JsonObject to a List of GownListBean. parseGownList reparses the body with
 * org.json, branches on "code" and deserializes "data" with NetworkClient.gson and
 * GownListTypeToken. Failures surface as RuntimeException.
 */
package com.valnoza.network;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.GownListBean;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

class GownListMapper implements Func1<JsonObject, List<GownListBean>> {

    @Override
    public List<GownListBean> call(final JsonObject jsonObject) {
        return parseGownList(jsonObject);
    }

    GownListMapper(final ApiRequester apiRequester) {
    }

    public List<GownListBean> parseGownList(final JsonObject jsonObject) {
        List<GownListBean> gownList = null;
        try {
            final JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            switch (jsonObject1.optInt("code")) {
                case 100:
                    // An empty array prints as "[]", which is not empty text, so it still parses
                    // to an empty list; a missing or non-array "data" leaves the result null.
                    if (jsonObject1.optJSONArray("data") != null && !TextUtils.isEmpty(jsonObject1.optJSONArray("data")
                                                                                                     .toString())) {
                        gownList = NetworkClient.gson.fromJson(jsonObject1.optJSONArray("data")
                                                                          .toString(), new GownListTypeToken(this).getType());
                    }
                    break;
                // Code 102 returns null without raising an error.
                case 102:
                    break;
                default:
                    // Caught below and rethrown with the same message, as is every other exception
                    // in the try.
                    throw new RuntimeException(jsonObject1.optString("msg"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return gownList;
    }
}
