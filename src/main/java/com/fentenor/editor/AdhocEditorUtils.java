/*
 * Static helpers for the editor and debug mode. Editing state goes to EditorUtils and minimized
 * state to ActivityChecker, and two methods join or leave a debug experiment over HTTP. Both
 * network methods read the client id from ClientIdStore through AdhocTracker.sAdhocContext, so
 * AdhocConfig.init must have run first. They call the listener's onStart before sending and later
 * report through onSuccess or onFailed; with a null listener they send nothing.
 */
package com.fentenor.editor;

import com.fentenor.ActivityChecker;
import com.fentenor.AdhocLog;
import com.fentenor.ClientIdStore;
import com.fentenor.EditorUtils;
import com.fentenor.HttpCallback;
import com.fentenor.HttpClient;
import com.fentenor.HttpRequest;
import com.fentenor.HttpResponse;
import com.fentenor.adhocsdk.AdhocTracker;

import java.net.URLEncoder;

import org.json.JSONObject;

public class AdhocEditorUtils {
    private static final String TAG = "AdhocEditorUtils";

    public static boolean isEditing() {
        return EditorUtils.isAutoExpEnabled();
    }

    public static void setEditing(boolean enable) {
        EditorUtils.setAutoExpEnabled(enable, true);
    }

    public static boolean isMin() {
        return ActivityChecker.isMinimized();
    }

    public static void intoDebugExperiment(String qrCode, final IAdhocDebug debug) {
        if (debug == null) {
            return;
        }

        String clientId = ClientIdStore.getInstance(AdhocTracker.sAdhocContext).getClientId();
        debug.onStart();

        // The body is JSON with client_id and qr_code. If building it fails, the error is only
        // logged and the request still goes out with whatever fields were added.
        JSONObject object = new JSONObject();
        try {
            object.put("client_id", clientId);
            object.put("qr_code", qrCode);
        } catch (Exception error) {
            AdhocLog.logException(error);
        }

        // Requests give up after 15000 ms, which is 15 seconds.
        HttpRequest request = HttpRequest.create().setBody(object.toString()).setTimeout(15000).setUrl("https://api.sample.example/force_clients");

        HttpClient.getInstance().execute(request, new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (httpResponse == null) {
                    debug.onFailed("AdhocDebugError\n Adhoc http response is null.");
                    return;
                }

                // Even in onSuccess the HTTP status is checked again: a response that is not
                // successful goes to onFailed with its message after the "AdhocDebugError\n"
                // prefix.
                boolean success = httpResponse.isSuccessful();
                try {
                    if (success) {
                        String responseStr = httpResponse.getBody().readString();
                        AdhocLog.info(TAG, "onSuccess -------- " + responseStr);
                        debug.onSuccess(responseStr);
                    } else {
                        debug.onFailed("AdhocDebugError\n" + httpResponse.getMessage());
                    }

                } catch (Throwable throwable) {
                    // Any throwable here, including one from reading the body or from the
                    // listener's own onSuccess, ends in the generic failure message.
                    AdhocLog.logError(throwable);
                    debug.onFailed("AdhocDebugError\nUnknown error.");
                }
            }

            @Override
            public void onFailed(HttpRequest httpRequest, HttpResponse httpResponse) {
                // Transport failures are put into words by HttpResponse.describe, which may be
                // given a null response.
                String errorMsg = HttpResponse.describe(httpResponse);
                debug.onFailed("AdhocDebugError\n" + errorMsg);
            }
        });
    }

    public static void exitDebugExperiment(final IAdhocDebug debug) {
        if (debug == null) {
            return;
        }

        String clientId = ClientIdStore.getInstance(AdhocTracker.sAdhocContext).getClientId();
        try {
            // The id goes into a query string, so it is URL-encoded first; if encoding fails, the
            // raw id is used.
            clientId = URLEncoder.encode(clientId, "utf8");
        } catch (Throwable throwable) {
            AdhocLog.logError(throwable);
        }
        debug.onStart();

        // This request has no body; the client id travels only in the query string.
        HttpRequest request = HttpRequest.create().setTimeout(15000).setUrl("https://api.sample.example/delete_all_force_clients?client_id=" + clientId);

        HttpClient.getInstance().execute(request, new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (httpResponse == null) {
                    debug.onFailed("AdhocDebugError\n Adhoc http response is null.");
                    return;
                }

                boolean success = httpResponse.isSuccessful();
                try {
                    if (success) {
                        String responseStr = httpResponse.getBody().readString();
                        debug.onSuccess(responseStr);
                    } else {
                        debug.onFailed("AdhocDebugError\n" + httpResponse.getMessage());
                    }

                } catch (Throwable throwable) {
                    AdhocLog.logError(throwable);
                    debug.onFailed("AdhocDebugError\nUnknown error.");
                }
            }

            @Override
            public void onFailed(HttpRequest httpRequest, HttpResponse httpResponse) {
                String errorMsg = HttpResponse.describe(httpResponse);
                debug.onFailed("AdhocDebugError\n" + errorMsg);
            }
        });
    }
}
