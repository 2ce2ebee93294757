/*
 * Turns a Gson JsonObject response into a binding bean by re-reading its text with org.json. Only
 * a response whose code is 100 yields a bean; any other code, or text that org.json rejects,
 * yields null.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatpayUserContractBindingBean implements Serializable {

    public String contractLink;
    public String tradeNo;
    public String successJumpLink;
    public String wechantOutContractCode;// merchant contract code of the WeChat Pay contract

    public static WechatpayUserContractBindingBean parse(JsonObject str) {

        try {
            JSONObject json = new JSONObject(str.toString());
            // optInt returns 0 when code is missing or not a number, so such responses also end in
            // null.
            int code = json.optInt("code");
            if (code == 100) {
                WechatpayUserContractBindingBean bean = new WechatpayUserContractBindingBean();
                // Requires a data object: when it is absent, optJSONObject returns null and the
                // chained call throws NullPointerException, which escapes the JSONException catch
                // below.
                bean.contractLink = json.optJSONObject("data").optString("contractLink");
                bean.tradeNo = json.optJSONObject("data").optString("tradeNo");
                bean.successJumpLink = json.optJSONObject("data").optString("successJumpLink");
                return bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
