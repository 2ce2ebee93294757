/*
 * Lets weex and H5 pages make HTTP requests through the app's own ApiService. fetch reads a JSON
 * argument into a JsonFetchBean and turns its body string into a parameter map. It sends a POST
 * when method equals "post" and a GET otherwise, subscribing through ApiResultHelper with the top
 * BaseActivity's lifecycleDestroy(). A reply is wrapped as {"data": reply} and passed to the
 * success callback, while request failures and body parse failures go to the error callback.
 */
package com.valnoza.other.weex;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.api.ApiResultHelper;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.JsonFetchBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * fetch 给h5 使用
 */
public class NativeFetchModule extends WXModule {

    @JSMethod(uiThread = true)
    public void fetch (String args, final JSCallback success, final JSCallback error) {
        // An empty args string returns without calling either callback, so the page gets no
        // answer.
        if (TextUtils.isEmpty(args))
            return;

        Activity activity = ActivityStack.getTopActivity();
        // Requests run only while a non-finishing BaseActivity is on top, because its
        // lifecycleDestroy() is needed to subscribe; in any other case nothing is sent and no
        // callback fires.
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            final BaseActivity baseActivity = (BaseActivity)activity;

            JsonFetchBean fetchBean = null;
            try {
                // Malformed args are swallowed here and end the call silently below, whereas a bad
                // body is reported to error.
                fetchBean = ApiClient.gson.fromJson(args, JsonFetchBean.class);
            } catch (Exception e) {
            }
            if (fetchBean == null)
                return;

            Map<String, Object> objs = null;
            try {
                if (!TextUtils.isEmpty(fetchBean.body))
                    objs = (Map) JSON.parse(fetchBean.body);
            } catch (Exception e) {
                try {
                    error.invoke(e.getMessage());
                } catch (Exception e1) {
                }
                return;
            }
            if (objs == null) {
                // A missing or empty body still sends the request, with no parameters.
                objs = new HashMap<>();
            }

            boolean isPost;
            Observable<JsonObject> mObservable;
            // The match is case sensitive, so "POST" or a missing method both fall through to GET.
            if (TextUtils.equals("post", fetchBean.method)) {
                isPost = true;
                ApiService api = ApiClient.createService(ApiService.class);
                mObservable = api.post(fetchBean.url, objs);
            } else {
                isPost = false;
                ApiService api = ApiClient.createService(ApiService.class);
                mObservable = api.get(fetchBean.url, objs);
            }


            ApiResultHelper.subscribeOn(mObservable, baseActivity.lifecycleDestroy(), isPost ? new ResultCallback<JsonObject>() {
                @Override
                protected void onError(ResultException e) {
                    try {
                        error.invoke(e.getMsg());
                    } catch (Exception e1) {
                    }
                }

                @Override
                public void onNext(JsonObject response) {
                    try {
                        JsonObject resp;
                        resp = new JsonObject();
                        // For a reply {"id":1}, the page receives the string {"data":{"id":1}}.
                        resp.add("data", response);

                        success.invoke(resp.toString());
                    } catch (Exception e) {

                    }
                }
            } : new ResultCallback<JsonObject>() {
                @Override
                protected void onError(ResultException e) {
                    try {
                        error.invoke(e.getMsg());
                    } catch (Exception e1) {
                    }
                }

                @Override
                public void onNext(JsonObject response) {
                    try {
                        JsonObject resp;
                        resp = new JsonObject();
                        resp.add("data", response);

                        success.invoke(resp.toString());
                    } catch (Exception e) {

                    }
                }
            });


        }
    }
}
