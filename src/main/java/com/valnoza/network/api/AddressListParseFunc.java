/*
 * RxJava mapping step that turns a Gson JsonObject response into a list of AddressBean. It
 * re-reads the response with org.json so it can branch on the numeric code, and call only
 * delegates to parseAddressList.
 */
package com.valnoza.network.api;

import com.google.gson.JsonObject;
import com.valnoza.network.NetworkClient;
import com.valnoza.ui.bean.AddressBean;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Transforms a JSON response to a list of AddressBean; code 102 yields null.
 */
class AddressListParseFunc implements Func1<JsonObject, List<AddressBean>> {
    final ProductApi api;

    AddressListParseFunc(ProductApi api) {
        this.api = api;
    }

    public List<AddressBean> parseAddressList(JsonObject json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int code = jsonObject.optInt("code");
            if (code == 100) {
                // AddressListTypeToken supplies the generic List<AddressBean> type that Gson
                // needs. If the data array is missing, toString throws, and the catch below turns
                // that into a RuntimeException.
                return NetworkClient.gson.fromJson(jsonObject.optJSONArray("data").toString(), new AddressListTypeToken(this).getType());
            } else if (code == 102) {
                return null;
            } else {
                throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            // This also catches the RuntimeException thrown for unknown codes, so callers get one
            // RuntimeException whose message is the server msg or the parse failure's message.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public List<AddressBean> call(JsonObject json) {
        return this.parseAddressList(json);
    }
}
