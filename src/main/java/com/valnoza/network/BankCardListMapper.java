/*
 * Turns a server JSON response into a list of bank card beans, as an RxJava map step. The "code"
 * field decides the outcome: 100 parses "data" as a list, 105 yields null, and any other code
 * fails with the server's "msg" text.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.BankCardBean;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * description : 获取银行卡List
 */
class BankCardListMapper implements Func1<JsonObject, List<BankCardBean>> {

    final ApiRequester api;

    BankCardListMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public List<BankCardBean> call(JsonObject jsonObject) {
        return parseBankCards(jsonObject);
    }

    /**
     * Every failure leaves as a RuntimeException carrying only the original message, so RxJava
     * sends it to the subscriber's error path. This covers an unknown code, a missing "data" array
     * and unparsable JSON.
     */
    public List<BankCardBean> parseBankCards(JsonObject responseElement) {
        try {
            JSONObject object = new JSONObject(responseElement.toString());
            int code = object.optInt("code");
            List<BankCardBean> bankCardBeans;
            switch (code) {
                case 100:
                    bankCardBeans = NetworkClient.gson.fromJson(
                            object.optJSONArray("data").toString(),
                            new BankCardListTypeToken(this).getType());
                    break;
                case 105:
                    bankCardBeans = null;
                    break;
                default:
                    throw new RuntimeException(object.optString("msg"));
            }
            return bankCardBeans;
        }catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }
}
