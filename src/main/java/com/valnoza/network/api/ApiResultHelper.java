package com.valnoza.network.api;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultPair;
import com.valnoza.utils.SessionUtils;
import com.valnoza.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.c_2;
import rx.functions.f;
import rx.functions.g;

/**
 * Turns server envelopes into plain values. Code 100 means success; every other code becomes an
 * ErrorCodeException that carries the server msg and code.
 */
public class ApiResultHelper {

    /**
     * Callers receive the data field, not the envelope, so a null data on code 100 is passed on as
     * null.
     */
    private static c_2 unwrapData(c_2 upstream) {
        return upstream.c(new f<ResultEntityImpl, Object>() {
            @Override
            public Object call(ResultEntityImpl result) {
                return unwrapResult(result);
            }

            private Object unwrapResult(ResultEntityImpl result) {
                // Each of 10002, 10001 and 10000 first runs its side effect (clear the session,
                // open login, show a toast) and then still throws, so the callback's onError
                // always runs.
                if (result.code == 100) {
                    return result.data;
                } else if (result.code == 10002) {
                    SessionUtils.clearSession();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10001) {
                    SessionUtils.gotoLogin();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10000) {
                    ToastUtils.showSlotToast("请求非法");
                    throw new ErrorCodeException(result.msg, result.code);
                } else {
                    throw new ErrorCodeException(result.msg, result.code);
                }
            }
        });
    }

    /**
     * Same code handling as unwrapData, but for raw Gson objects, and it returns one string field
     * out of data.
     */
    private static c_2 extractField(c_2 upstream, final String field) {
        return upstream.c(new f<JsonObject, String>() {
            @Override
            public String call(JsonObject jsonObject) {
                return extractValue(jsonObject);
            }

            private String extractValue(JsonObject jsonObject) {
                try {
                    // The Gson object is written back to text and parsed again with org.json so
                    // that the opt* getters can be used.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    // optInt gives 0 when code is absent, so a body without code throws
                    // ErrorCodeException with code 0.
                    int code = jsonObject1.optInt("code");
                    if (code == 100) {
                        // optString gives an empty string, not null, when the field is missing
                        // from data.
                        return jsonObject1.optJSONObject("data").optString(field);
                    } else if (code == 10002) {
                        SessionUtils.clearSession();
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    } else if (code == 10001) {
                        SessionUtils.gotoLogin();
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    } else if (code == 10000) {
                        ToastUtils.showSlotToast("请求非法");
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    } else {
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    }
                } catch (JSONException e) {
                    // Only the parse message is kept, so ResultCallback treats this as a generic
                    // error.
                    throw new RuntimeException(e.getMessage());
                }
            }
        });
    }

    /**
     * Both sources are unwrapped before pairing, so an error code from either one fails the pair.
     * The first value lands in ResultPair.first.
     */
    private static c_2 zipResults(c_2 first, c_2 second) {
        c_2 firstObservable = unwrapData(first);
        c_2 secondObservable = unwrapData(second);
        return firstObservable.a(secondObservable, new g<Object, Object, ResultPair<Object, Object>>() {
            @Override
            public ResultPair<Object, Object> b(Object t1, Object t2) {
                return new ResultPair<Object, Object>(t1, t2);
            }
        });
    }

    private static c_2 unwrapMessage(c_2 upstream) {
        return upstream.c(new f<ResultEntity, Object>() {
            @Override
            public Object call(ResultEntity result) {
                return extractMessage(result);
            }

            private Object extractMessage(ResultEntity result) {
                if (result.code == 100) {
                    return result.msg;
                } else if (result.code == 10002) {
                    SessionUtils.clearSession();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10001) {
                    SessionUtils.gotoLogin();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10000) {
                    ToastUtils.showSlotToast("请求非法");
                    throw new ErrorCodeException(result.msg, result.code);
                } else {
                    throw new ErrorCodeException(result.msg, result.code);
                }
            }
        });
    }

    /**
     * The lifecycle argument is cast and used as the composer in subscribeOn, so it must be of
     * that type.
     */
    public static void subscribeField(c_2 upstream, com.trello.rxlifecycle.b lifecycle, String field, ResultCallback callback) {
        subscribeOn(extractField(upstream, field), (c_2.c) lifecycle, callback);
    }

    public static void subscribeSimpleField(c_2 upstream, String field, ResultCallback callback) {
        subscribeDirect(extractField(upstream, field), callback);
    }

    /**
     * The composer is applied after the two scheduler calls and just before the callback
     * subscribes.
     */
    public static void subscribeOn(c_2 upstream, c_2.c composerTransformer, ResultCallback callback) {
        upstream.b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).a(composerTransformer).b(callback);
    }

    public static void subscribeZipped(c_2 first, c_2 second, com.trello.rxlifecycle.b lifecycle, ResultCallback callback) {
        subscribeOn(zipResults(first, second), (c_2.c) lifecycle, callback);
    }

    public static void subscribeMessage(c_2 upstream, com.trello.rxlifecycle.b lifecycle, ResultCallback callback) {
        subscribeOn(unwrapMessage(upstream), (c_2.c) lifecycle, callback);
    }

    public static void subscribeMessageSimple(c_2 upstream, ResultCallback callback) {
        subscribeDirect(unwrapMessage(upstream), callback);
    }

    public static void subscribeData(c_2 upstream, com.trello.rxlifecycle.b lifecycle, ResultCallback callback) {
        subscribeOn(unwrapData(upstream), (c_2.c) lifecycle, callback);
    }

    public static void subscribeSimple(c_2 upstream, ResultCallback callback) {
        subscribeDirect(unwrapData(upstream), callback);
    }

    /**
     * Same chain as subscribeOn without the composer step, so the subscription is not tied to any
     * lifecycle.
     */
    public static void subscribeDirect(c_2 upstream, ResultCallback callback) {
        upstream.b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(callback);
    }
}
