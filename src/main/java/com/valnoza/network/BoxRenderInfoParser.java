/*
 * Turns a raw Gson response into a BoxRenderInfo, reading either the box-record or the
 * cloth-record shape according to the type fixed at construction. The envelope is re-parsed with
 * org.json. On code 100 its data object is deserialized with the shared NetworkClient.gson, the
 * related-info and page fields are copied over, and the list is filled through
 * RecordDetailBean.getAllList.
 */
package com.valnoza.network;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.BoxRenderInfo;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.RecordInfoBoxBean;
import com.valnoza.ui.bean.RecordInfoClothBean;

import org.json.JSONObject;

import rx.functions.Func1;

class BoxRenderInfoParser implements Func1<JsonObject, BoxRenderInfo> {
    /*package*/ final ApiRequester api;
    //0箱子列表  1衣服列表
    final int type;

    /*package*/
    BoxRenderInfoParser(ApiRequester api, int type) {
        this.api = api;
        this.type = type;
    }

    /**
     * Code 102 returns null. Any other code throws; that throw, like a JSONException from
     * re-parsing, is caught below and rethrown as a new RuntimeException that keeps only the
     * message.
     */
    @Override
    public BoxRenderInfo call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                    BoxRenderInfo boxRenderInfo = new BoxRenderInfo();
                    // A missing "data" object also returns null, even on code 100.
                    if (null == jsonObject.optJSONObject("data")
                            || TextUtils.isEmpty(jsonObject.optJSONObject("data").toString()))
                        return null;
                    // Only 0 selects the box bean; every other value takes the cloth branch.
                    if (type == 0) {
                        RecordInfoBoxBean recordInfoBoxBean = NetworkClient.gson.fromJson(jsonObject.optJSONObject("data").toString(), RecordInfoBoxBean.class);
                        boxRenderInfo.boxesUsedRelatedInfo = recordInfoBoxBean.boxesUsedRelatedInfo;
                        boxRenderInfo.page_info = recordInfoBoxBean.page_info;
                        // Only this path passes the extra true argument to getAllList.
                        RecordDetailBean.getAllList(boxRenderInfo.list, recordInfoBoxBean,true);
                    } else {
                        RecordInfoClothBean recordInfoClothBean = NetworkClient.gson.fromJson(jsonObject.optJSONObject("data").toString(), RecordInfoClothBean.class);
                        boxRenderInfo.boxesUsedRelatedInfo = recordInfoClothBean.boxesUsedRelatedInfo;
                        boxRenderInfo.page_info = recordInfoClothBean.page_info;
                        RecordDetailBean.getAllList(boxRenderInfo.list, recordInfoClothBean);
                    }
                    return boxRenderInfo;
                case 102:
                    return null;
                default:
                    throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
