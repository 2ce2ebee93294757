/*
 * Turns the app's Rx response streams into callbacks. Each public method picks one unwrapping
 * step, then subscribes the result to a ResultCallback, running the network work on the io
 * scheduler and delivering on the Android main thread. The unwrapping steps check the envelope
 * code and pass the payload on when it is 100. Any other code becomes an ErrorCodeException thrown
 * inside map, which Rx routes to the callback's onError. Three codes cause a side effect first:
 * 10002 and 10001 call two different SessionUtils logout methods, and 10000 shows a toast. Methods
 * taking a LifecycleTransformer tie the subscription to a lifecycle; the simple variants do not.
 */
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

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ApiResultHelper {

    /**
     * Maps each ResultEntityImpl to its data field. The raw Observable types mean the element type
     * is not checked at compile time.
     */
    private static Observable unwrapData(Observable upstream) {
        return upstream.map(new Func1<ResultEntityImpl, Object>() {
            @Override
            public Object call(ResultEntityImpl result) {
                return unwrapResult(result);
            }

            private Object unwrapResult(ResultEntityImpl result) {
                // Code 100 is success, and data is emitted as is. Every other code ends in an
                // ErrorCodeException carrying the envelope's msg and code, which
                // ResultCallback.onError turns into a ResultException with the same code.
                if (result.code == 100) {
                    return result.data;
                } else if (result.code == 10002) {
                    // These side effects run in map, upstream of observeOn, so this helper does
                    // not move them to the main thread.
                    SessionUtils.logoutWithNotice();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10001) {
                    SessionUtils.logoutAndRedirect();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10000) {
                    // The toast is shown before the error reaches the callback, so callers get
                    // both the toast and onError for this code.
                    ToastUtils.showSlotToast("请求非法");
                    throw new ErrorCodeException(result.msg, result.code);
                } else {
                    throw new ErrorCodeException(result.msg, result.code);
                }
            }
        });
    }

    /**
     * Like unwrapData, but for a Gson JsonObject response: it reads code, msg and data itself and
     * emits one string field of data instead of the whole payload.
     */
    private static Observable extractField(Observable upstream, final String field) {
        return upstream.map(new Func1<JsonObject, String>() {
            @Override
            public String call(JsonObject jsonObject) {
                return extractValue(jsonObject);
            }

            private String extractValue(JsonObject jsonObject) {
                try {
                    // The Gson tree is serialized and reparsed with org.json so the opt accessors
                    // can be used. A missing code reads as 0 and falls to the generic error
                    // branch; a missing msg reads as an empty string.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    int code = jsonObject1.optInt("code");
                    if (code == 100) {
                        JSONObject data = jsonObject1.optJSONObject("data");
                        // A missing data object gives an empty string. For example, data
                        // {"url":"x"} with field "url" emits "x", and with field "id" emits "".
                        return data == null ? "" : data.optString(field);
                    } else if (code == 10002) {
                        SessionUtils.logoutWithNotice();
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    } else if (code == 10001) {
                        SessionUtils.logoutAndRedirect();
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    } else if (code == 10000) {
                        ToastUtils.showSlotToast("请求非法");
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    } else {
                        throw new ErrorCodeException(jsonObject1.optString("msg"), code);
                    }
                } catch (JSONException e) {
                    // Only the parse message is kept, so ResultCallback reports this through its
                    // generic branch.
                    throw new RuntimeException(e.getMessage());
                }
            }
        });
    }

    /**
     * Both sources are unwrapped first, so an error code from either one ends the zipped stream
     * through onError.
     */
    private static Observable zipResults(Observable first, Observable second) {
        Observable firstObservable = unwrapData(first);
        Observable secondObservable = unwrapData(second);
        // zipWith pairs items of the two sources by position: first holds the first source's data
        // and second holds the second's.
        return firstObservable.zipWith(secondObservable, new Func2<Object, Object, ResultPair<Object, Object>>() {
            @Override
            public ResultPair<Object, Object> call(Object t1, Object t2) {
                return new ResultPair<Object, Object>(t1, t2);
            }
        });
    }

    /**
     * Same code handling as unwrapData, but for a plain ResultEntity: success emits the envelope's
     * msg instead of a payload.
     */
    private static Observable unwrapMessage(Observable upstream) {
        return upstream.map(new Func1<ResultEntity, Object>() {
            @Override
            public Object call(ResultEntity result) {
                return extractMessage(result);
            }

            private Object extractMessage(ResultEntity result) {
                if (result.code == 100) {
                    return result.msg;
                } else if (result.code == 10002) {
                    SessionUtils.logoutWithNotice();
                    throw new ErrorCodeException(result.msg, result.code);
                } else if (result.code == 10001) {
                    SessionUtils.logoutAndRedirect();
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

    public static void subscribeField(Observable upstream, com.trello.rxlifecycle.LifecycleTransformer lifecycle, String field, ResultCallback callback) {
        subscribeOn(extractField(upstream, field), (Observable.Transformer) lifecycle, callback);
    }

    public static void subscribeSimpleField(Observable upstream, String field, ResultCallback callback) {
        subscribeDirect(extractField(upstream, field), callback);
    }

    /**
     * The caller's transformer is applied after observeOn, so it wraps the main-thread delivery to
     * the callback.
     */
    public static void subscribeOn(Observable upstream, Observable.Transformer composerTransformer, ResultCallback callback) {
        // Subscribing calls the callback's onStart on the calling thread, so ResultCallback
        // creates its loading dialog on the thread that calls this method.
        upstream.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(composerTransformer).subscribe(callback);
    }

    public static void subscribeZipped(Observable first, Observable second, com.trello.rxlifecycle.LifecycleTransformer lifecycle, ResultCallback callback) {
        subscribeOn(zipResults(first, second), (Observable.Transformer) lifecycle, callback);
    }

    public static void subscribeMessage(Observable upstream, com.trello.rxlifecycle.LifecycleTransformer lifecycle, ResultCallback callback) {
        subscribeOn(unwrapMessage(upstream), (Observable.Transformer) lifecycle, callback);
    }

    public static void subscribeMessageSimple(Observable upstream, ResultCallback callback) {
        subscribeDirect(unwrapMessage(upstream), callback);
    }

    public static void subscribeData(Observable upstream, com.trello.rxlifecycle.LifecycleTransformer lifecycle, ResultCallback callback) {
        subscribeOn(unwrapData(upstream), (Observable.Transformer) lifecycle, callback);
    }

    public static void subscribeSimple(Observable upstream, ResultCallback callback) {
        subscribeDirect(unwrapData(upstream), callback);
    }

    /**
     * Same scheduling as subscribeOn but without a lifecycle transformer, so the subscription
     * lasts until the stream completes or errors.
     */
    public static void subscribeDirect(Observable upstream, ResultCallback callback) {
        upstream.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
