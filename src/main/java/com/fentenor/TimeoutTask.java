/*
 * Posted by requestFlags with a delay equal to the timeout. When it runs it sets completed, which
 * makes the response and failure paths skip their own delivery, then delivers the request's stored
 * response or, if there is none, the saved flags.
 */
package com.fentenor;

import com.fentenor.adhocsdk.OnAdHocReceivedData;

import org.json.JSONObject;

// 请求超时后回调已有的flags
class TimeoutTask implements Runnable{
    private HttpRequest request;
    private OnAdHocReceivedData callback;
    /**
     * Set only by run; handleResponse and ResponseCallback read it to decide whether they still
     * owe a delivery.
     */
    boolean completed = false;
    public TimeoutTask(HttpRequest request, OnAdHocReceivedData callback){
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try{
            AdhocLog.debug("testTimeout", "回调完成时间：" + System.currentTimeMillis());
            completed = true;
            JSONObject flags = request != null ? request.getResponse() : null;
            FlagManager.deliverFlags(flags, callback);
        }catch (Throwable e){
            // Errors from delivery are logged and not rethrown, so they never reach the handler's
            // thread.
            AdhocLog.error(e);
        }
    }
}
