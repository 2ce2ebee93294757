/*
 * Adapts HTTP results for FlagManager.requestFlags, carrying the main handler, that request's
 * TimeoutTask and the caller's callback. A successful response is passed to
 * FlagManager.handleResponse. A failure cancels the pending timeout and posts saved flags, unless
 * the timeout has already fired and delivered.
 */
package com.fentenor;

import android.os.Handler;

import com.fentenor.adhocsdk.OnAdHocReceivedData;

class ResponseCallback implements HttpCallback {
    private TimeoutTask timeoutTask;
    private Handler handler;
    OnAdHocReceivedData callback;

    public ResponseCallback(Handler handler, TimeoutTask task, OnAdHocReceivedData callback) {
        this.handler = handler;
        this.timeoutTask = task;
        this.callback = callback;
    }

    @Override
    public void onFailed(HttpRequest request, HttpResponse response) {
        AdhocLogger.warn("Flag", "Get server data", HttpResponse.errorMessage(response));
        // Once the timeout has run, the callback already has its data, so a failure sends nothing
        // more.
        if((timeoutTask != null) && (!timeoutTask.completed)){
            handler.removeCallbacks(timeoutTask);
            handler.post(new Runnable() {
                public void run() {
                    AdhocLog.debug("testTimeout", "onfail   " + System.currentTimeMillis());
                    FlagManager.deliverFlags(null, callback);
                }
            });
        }
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        String respBody = response.getBody().getContent();
        FlagManager.handleResponse(handler, request, timeoutTask, respBody, callback);
    }

}
