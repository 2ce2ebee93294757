package com.valnoza.widget.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One message between the page and the app: a call (handlerName, data, callbackId) or an answer (responseId, responseData). */
final class BridgeMessage {

    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("callbackId", callbackId);
            o.putOpt("responseId", responseId);
            o.putOpt("responseData", responseData);
            o.putOpt("data", data);
            o.putOpt("handlerName", handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    static List<BridgeMessage> listFromJson(String json) {
        List<BridgeMessage> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                BridgeMessage m = new BridgeMessage();
                m.callbackId = o.optString("callbackId", null);
                m.responseId = o.optString("responseId", null);
                m.responseData = o.optString("responseData", null);
                m.data = o.optString("data", null);
                m.handlerName = o.optString("handlerName", null);
                list.add(m);
            }
        } catch (JSONException e) {
            // a malformed queue is dropped whole
        }
        return list;
    }
}
