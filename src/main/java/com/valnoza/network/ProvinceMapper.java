/*
 * Maps a response JsonObject to a province list through ProvinceBean.parseServiceAddress on the
 * "data" object. On success it records the given version as "addressVersion" in DefaultInfoPrefs.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ListUtils;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

class ProvinceMapper implements Func1<JsonObject, List<ProvinceBean>> {

    /**
     * Stored only after a list passes ListUtils.isValidList, so a failed fetch leaves the
     * previously saved version in place.
     */
    final int version;

    ProvinceMapper(final ApiRequester apiRequester, final int version) {
        this.version = version;
    }

    @Override
    public List<ProvinceBean> call(final JsonObject jsonObject) {
        return parseProvinces(jsonObject);
    }

    public List<ProvinceBean> parseProvinces(final JsonObject jsonObject) {
        List<ProvinceBean> provinceBeans;
        try {
            final JSONObject json = new JSONObject(jsonObject.toString());
            int code = json.optInt("code");
            if (100 == code) {
                final JSONObject data = json.optJSONObject("data");
                provinceBeans = ProvinceBean.parseServiceAddress(data);

                if (!ListUtils.isValidList(provinceBeans)) {
                    throw new RuntimeException("parse error");
                }

                DefaultInfoPrefs.getInstance()
                                .putInt("addressVersion", this.version);

            } else {
                throw new RuntimeException(json.optString("msg"));
            }
        } catch (Exception e) {
            // Replaces every message, including the server's "msg" thrown above, with "parse
            // error", so the stream's error never carries server text.
            throw new RuntimeException("parse error");
        }
        return provinceBeans;
    }

}
