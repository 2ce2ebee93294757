/*
 * RxJava mapping step that reads the value under a chosen key in the data object of a raw JSON
 * response. It handles error codes the same way DataUnwrapFunc does.
 */
package com.valnoza.network.api;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.utils.LogoutUtils;
import com.valnoza.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Extracts one field of the data object from a JSON response.
 */
final class FieldExtractFunc implements Func1<JsonObject, String> {
    /**
     * The key looked up in the data object; it is fixed for each instance.
     */
    final String key;
    FieldExtractFunc(String key) {
        this.key = key;
    }

    public String extractField(JsonObject json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int code = jsonObject.optInt("code");
            if (code == 100) {
                JSONObject data = jsonObject.optJSONObject("data");
                // An absent key yields optString's default instead of an exception. If the data
                // object is absent, data is null and this line throws a NullPointerException,
                // which the JSONException catch below does not intercept.
                return data.optString(this.key);
            } else if (code == 10002) {
                // Code 10002 logs out and opens home, 10001 logs out and opens login, and 10000
                // shows a fixed toast; each then throws ErrorCodeException with the server msg and
                // code.
                LogoutUtils.logoutAndOpenHome();
                throw new ErrorCodeException(jsonObject.optString("msg"), code);
            } else if (code == 10001) {
                LogoutUtils.logoutAndOpenLogin();
                throw new ErrorCodeException(jsonObject.optString("msg"), code);
            } else if (code == 10000) {
                ToastUtil.showAppToast("请求非法");
                throw new ErrorCodeException(jsonObject.optString("msg"), code);

            } else {
                throw new ErrorCodeException(jsonObject.optString("msg"), code);
            }
        } catch (JSONException e) {
            // Only JSON parse failures are rewrapped here; the ErrorCodeException thrown above is
            // not a JSONException, so it reaches the caller unchanged.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public String call(JsonObject json) {
        return this.extractField(json);
    }
}
