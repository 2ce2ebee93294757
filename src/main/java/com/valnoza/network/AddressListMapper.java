/*
 * Maps a response JsonObject to a List of AddressBean. parseAddressList reparses the body with
 * org.json and branches on "code". It then turns the "data" array into beans with the shared
 * NetworkClient.gson and AddressListTypeToken.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.AddressBean;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

class AddressListMapper implements Func1<JsonObject, List<AddressBean>> {

    @Override
    public List<AddressBean> call(final JsonObject jsonObject) {
        return parseAddressList(jsonObject);
    }

    AddressListMapper(final ApiRequester apiRequester) {
    }

    public List<AddressBean> parseAddressList(final JsonObject jsonObject) {
        List<AddressBean> listAddress = null;
        try {
            final JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            int code = jsonObject1.optInt("code");
            if (100 == code) {
                listAddress = NetworkClient.gson.fromJson(jsonObject1.optJSONArray("data")
                                                                .toString(), new AddressListTypeToken(this).getType());
            } else if (102 == code) {
                // 102: 没有数据，返回null
            } else {
                throw new RuntimeException(jsonObject1.optString("msg"));
            }
        } catch (Exception e) {
            // Rewraps every exception, including the one thrown above for an unknown code, keeping
            // only its message; thrown from call, it ends the stream with an error.
            throw new RuntimeException(e.getMessage());
        }
        return listAddress;
    }
}
