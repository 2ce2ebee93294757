/*
 * Maps a raw coupon reply to a List<CouponBean>. On code 100, Gson reads data as a
 * CouponVOListBean and its couponVOList is returned. Codes 102 and 106 give null, and any other
 * code throws with msg.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

class CouponListParser implements Func1<JsonObject, List<CouponBean>> {
    CouponListParser(ApiRequester requester) {

    }

    @Override
    public List<CouponBean> call(JsonObject s) {
        try {
            JSONObject obj = new JSONObject(s.toString());
            int code = obj.optInt("code");
            if (code == 100) {
                // If data is absent, optJSONObject returns null and toString throws, which lands
                // in the catch below.
                String data = obj.optJSONObject("data").toString();
                Type couponVOListType = new CouponTypeToken(this).getType();
                CouponVOListBean couponVOListBean = NetworkClient.gson.fromJson(data, couponVOListType);
                return couponVOListBean.couponVOList;
            } else if (code == 102 || code == 106) {
                return null;
            } else
                throw new RuntimeException(obj.optString("msg"));
        } catch (Exception e) {
            // Every failure, including the msg exception above, is rethrown as a new
            // RuntimeException carrying only the message.
            throw new RuntimeException(e.getMessage());
        }
    }
}
