/*
 * Reads a raw reply into one WishlistNameBean. A code other than 100 throws with msg; otherwise
 * the bean takes subWishlistId and subWishlistName from data. Every failure is rethrown as a
 * RuntimeException with only its message.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.WishlistNameBean;

import org.json.JSONObject;

import rx.functions.Func1;

class WishlistNameParser implements Func1<JsonObject, WishlistNameBean> {
    WishlistNameParser(ApiRequester requester) {

    }

    @Override
    public WishlistNameBean call(JsonObject r) {

        try {
            JSONObject obj = new JSONObject(r.toString());
            int code = obj.optInt("code");
            if (code != 100)
                throw new RuntimeException(obj.optString("msg"));
            else {
                // optString returns an empty string for a missing key, so an absent id or name
                // still yields a bean. A missing data object makes optJSONObject return null, and
                // that failure is caught below.
                String id = obj.optJSONObject("data").optString("subWishlistId");
                String name = obj.optJSONObject("data").optString("subWishlistName");
                return new WishlistNameBean(id, name);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

    }
}
