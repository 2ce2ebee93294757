/*
 * Fetches A/B experiment flags from a server, rewrites them into a local form, saves them in
 * preferences and hands flags to OnAdHocReceivedData callbacks on the main thread. There are two
 * request paths. fetchFlags runs a blocking request on one background thread and only stores the
 * result through handleResponseBody. requestFlags enqueues an async request answered by
 * ResponseCallback and also posts a TimeoutTask delayed by the timeout; if that task fires first
 * it delivers, and the response path skips its own delivery once the task's completed flag is set.
 * lastRefreshTime and several preference keys are the state shared across these paths.
 */
package com.fentenor;

import android.os.Handler;
import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.adhocsdk.ExperimentFlags;
import com.fentenor.adhocsdk.OnAdHocReceivedData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlagManager {
    /**
     * Milliseconds since the epoch of the last successfully parsed response, or 0 if there has
     * never been one; reloaded from preferences by the static block.
     */
    private static long lastRefreshTime = 0;
    /**
     * A single thread, so background fetches never run at the same time.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Handle of the latest background fetch; fetchFlags uses it to skip starting a new one while
     * one is still running.
     */
    private static Future refreshFuture = null;

    /**
     * A null array counts as not found; ids are compared as strings through optString.
     */
    private static boolean containsId(JSONArray ids, String id) {
        if (ids == null) {
            return false;
        }
        for (int i = 0; i < ids.length(); i++) {
            if (id.equals(ids.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析flags和visual
     */
    private static JSONObject parseFlags(JSONObject parentResponseJson) throws JSONException {
        // Works on a copy made through a string round trip, so the caller's parentResponseJson
        // stays unchanged and can still be handed to callbacks as sent by the server.
        JSONObject responseJson = new JSONObject(parentResponseJson.toString());
        //AutoVisual
        JSONArray autoArrray = ExperimentStorage.getInstance().getAutoExperimentIds();
        String autoIds = "";
        if (autoArrray != null) {
            autoIds = autoArrray.toString();
        }
        JSONObject flags = responseJson.optJSONObject("flags");
        if (flags != null) {
            //AutoVisual
            String visual = flags.optString("__visualexperiment__", "{}");
            PreferenceHelper.putString("adhoc_abtest_flags_auto_visual", visual);
        } else {
            // Without a "flags" object nothing is rewritten or saved here and the caller gets
            // null.
            return null;
        }
        // The visual entry was saved on its own above and is kept out of the ordinary flags.
        flags.remove("__visualexperiment__");
        JSONArray experiments = responseJson.optJSONArray("experiments");

        //添加是否是代码实验标记
        boolean hasCodeExperiment = false;
        //添加是否是自动化实验标记
        boolean hasAutoExperiment = false;

        // Each experiment's flag-name array becomes an array of one-entry objects; for example
        // {"id":"e1","flags":["btn","color"]} becomes
        // {"id":"e1","flags":[{"btn":false},{"color":false}]} and marks a code experiment.
        for (int i = 0; experiments != null && i < experiments.length(); i++) {
            JSONObject experiment = experiments.optJSONObject(i);
            String expid = experiment.optString("id");
            JSONArray flagNames = experiment.optJSONArray("flags");
            JSONArray newFlags = new JSONArray();
            // The test is a substring match on the array's JSON text, and it turns the whole list
            // into the single entry {"__visualexperiment__":true}.
            if (flagNames.toString().contains("__visualexperiment__")) {
                //AutoVisual
                JSONObject flagObj = new JSONObject();
                flagObj.put("__visualexperiment__", true);
                // An automated experiment that is not among the stored auto experiment ids raises
                // the persisted UV-tracking mark.
                if (!containsId(autoArrray, expid)) {
                    //此时需要上报u.v
                    hasAutoExperiment = true;
                    setAutoExpNeedTrackUv();
                }
                newFlags.put(flagObj);
            } else {
                // An empty flag array adds nothing and leaves hasCodeExperiment unchanged.
                for (int index = 0; index < flagNames.length(); index++) {
                    hasCodeExperiment = true;
                    JSONObject flagObj = new JSONObject();
                    flagObj.put(flagNames.getString(index), false);
                    newFlags.put(flagObj);
                }
            }
            experiment.put("flags", newFlags);
        }
        // Both marks are written into the rewritten JSON, which is then saved whole under the key
        // that getSavedFlags reads.
        responseJson.put("adhoc_has_auto_experiment", hasAutoExperiment);
        responseJson.put("adhoc_has_code_experiment", hasCodeExperiment);
        /**
         * 将flags保存到SharedPreferences.
         */
        PreferenceHelper.putString("adhoc_abtest_flags", responseJson.toString());
        AdhocLog.info("FlagUtils", "saveSharePrefFlags -------- adhoc_abtest_flags = " + responseJson.toString());
        return responseJson;
    }

    public static void fetchFlags(){
        // A call made while an earlier fetch is still running is dropped instead of queued.
        if(refreshFuture == null || refreshFuture.isDone()){
            AdhocLogger.warn("Flag", "Get server data", "start");
            refreshFuture = executor.submit(new Runnable() {
                @Override
                public void run() {
                    try{
                        // With no network the task ends without a request, so stored flags stay as
                        // they are.
                        if (!NetworkUtils.isNetworkAvailable(AdhocTracker.sAdhocContext)) {
                            AdhocLogger.warn("Flag", "Get server data", "没有网络连接");
                            return;
                        }
                        HttpResponse response = executeFlagRequest();
                        String body = HttpClient.readBody(response);
                        // No callback exists on this path; the body is only parsed and stored.
                        handleResponseBody(body);
                    } catch (Throwable e){
                        AdhocLog.error(e);
                    }
                }
            });

        }
    }
    /**
     * 获取服务器端的试验数据
     *
     * @param delayMilliSeconds 超时时间（毫秒），超时后回调本地已保存的flags。
     * @param callback          回调方法
     */
    public static void getFlags(int delayMilliSeconds, final OnAdHocReceivedData callback) {
        Handler handler = MainThreadPoster.getInstance().getMainHandler();
        // With flags already saved the caller gets them at once on the main thread, and a refresh
        // is started separately; only when nothing is saved does the caller wait for the server.
        if (FlagManager.getSavedFlags() != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    deliverFlags(null, callback);
                }
            });
            ExperimentController.getInstance().refresh();
        } else {
            requestFlags(delayMilliSeconds, callback);
        }

    }

    /** AdhocTracker.asyncGetFlag: always asks the server, delivering by the timeout at the latest. */
    public static void getFlagAsync(int timeout, OnAdHocReceivedData callback) {
        requestFlags(timeout, callback);
    }

    /** AdhocTracker.fastGetFlag: saved flags at once when there are any, else the server's. */
    public static void getFlagFast(int timeout, OnAdHocReceivedData callback) {
        getFlags(timeout, callback);
    }

    private static void deliverLocalFlags(OnAdHocReceivedData callback){
        deliverFlags(null, callback);
    }
    // 是否符合拉取新Flags条件
    static boolean shouldRefreshFlags(long timeMills) {
        // The argument is scaled by 1000 before being compared with the millisecond timestamp; for
        // example 1,700,000,000 becomes 1,700,000,000,000 and is true only if that is later than
        // the last refresh.
        boolean ret = (timeMills * 1000) > lastRefreshTime;
        AdhocLog.debug("FlagUtils", "isCanGetNewFlag = " + ret);
        AdhocLog.debug("FlagUtils", "timeMills = " + timeMills * 1000);
        AdhocLog.debug("FlagUtils", "mLastRefreshTime = " + lastRefreshTime);
        // Only sets the preference; it is cleared after a successful response is handled.
        if (ret) {
            PreferenceHelper.putBoolean("is_get_new_flag", true);
        }
        return ret;
    }

    public static void requestFlags(final int timeout, final OnAdHocReceivedData callback){
        // Without a network no request is made and the callback still gets the saved flags, posted
        // to the main thread.
        if (!NetworkUtils.isNetworkAvailable(AdhocTracker.sAdhocContext)) {
            MainThreadPoster.getInstance().postRunnable(new Runnable() {
                @Override
                public void run() {
                    deliverFlags(null, callback);
                }
            });
            return;
        }

        //从服务器端拿 key-value
        JSONObject postData = CustomPropertyStore.getInstance(AdhocTracker.sAdhocContext).getPropertiesJson();
        // The same timeout bounds the HTTP request and delays the TimeoutTask below.
        final HttpRequest request = HttpRequest.create().url("https://experiment.abtest-service.example/get_flags_async").body(postData.toString()).timeout(timeout);
        final TimeoutTask timeoutTask = new TimeoutTask(request, callback);
        AdhocLog.debug("testTimeout", "回调开始时间：" + System.currentTimeMillis());
        HttpClient.getInstance().enqueue(request, new ResponseCallback(MainThreadPoster.getInstance().getMainHandler(), timeoutTask, callback));
        // The timeout starts counting only after the request has been enqueued.
        MainThreadPoster.getInstance().postDelayed(timeoutTask, timeout);
    }

    static void handleResponse(Handler handler, HttpRequest request, TimeoutTask timeoutTask, String respBody, OnAdHocReceivedData callback) {
        // Empty body: if the timeout already delivered, nothing more is sent; otherwise the
        // pending timeout is cancelled and saved flags are delivered instead.
        if (TextUtils.isEmpty(respBody)) {
            AdhocLogger.warn("Flag", "Get server data", "The http response body is null");
            if (timeoutTask != null) {
                if (timeoutTask.completed) {
                    return;
                }
                handler.removeCallbacks(timeoutTask);
            }
            deliverLocalFlags(callback);
            return;
        }

        try {
            // Cancelling first stops the timeout from firing while the body is parsed and stored.
            if((timeoutTask != null) && (!timeoutTask.completed)){
                handler.removeCallbacks(timeoutTask);
            }
            long localTime = System.currentTimeMillis();
            // Storing runs even when the timeout has already delivered, so a late response still
            // updates the saved flags.
            JSONObject parentJson = new JSONObject(respBody);
            JSONObject flagsObject = parseFlags(parentJson);
            saveRefreshTimestamp();
            ExperimentStorage.getInstance().saveFlags(flagsObject, false);
            AdhocTracker.track("Event-GET_EXPERIMENT_FS_FLAGS", 1);
            PreferenceHelper.putBoolean("is_get_new_flag", false);
            AdhocLog.debug("testTimeout", "本地操作耗时间：" + (System.currentTimeMillis() - localTime));
            // Keeps the server's JSON on the request, where TimeoutTask.run looks for a response
            // before falling back to saved flags.
            request.setResponse(parentJson);
            if((timeoutTask != null) && (!timeoutTask.completed)){
                final JSONObject tmp = parentJson;
                // The callback receives the unmodified server JSON, not the rewritten copy that
                // was saved.
                handler.post(new Runnable() {
                    public void run() {
                        AdhocLog.debug("testTimeout", "onSuccess" + System.currentTimeMillis());
                        deliverFlags(tmp, callback);
                    }
                });
            }

            EditorUtils.refreshData(flagsObject);
            AdhocLogger.debug("Flag", "Get server data");
        } catch (JSONException e) {
            AdhocLogger.warn("Flag", "Get server data", e.toString());
            // Unparsable JSON falls back to the saved flags.
            deliverLocalFlags(callback);
        }finally {
            AdhocLogger.debug("Flag", "Get server data", "End.");
        }
    }

    static void handleResponseBody(String respBody){
        if (TextUtils.isEmpty(respBody)) {
            AdhocLogger.warn("Flag", "Get server data", "The http response body is null");
            // deliverFlags ignores a null callback, so this only logs.
            deliverLocalFlags(null);
            return;
        }
        try {
            JSONObject parentJson = new JSONObject(respBody);
            JSONObject flagsObject = parseFlags(parentJson);
            saveRefreshTimestamp();
            ExperimentStorage.getInstance().saveFlags(flagsObject, false);
            AdhocTracker.track("Event-GET_EXPERIMENT_FS_FLAGS", 1);
            PreferenceHelper.putBoolean("is_get_new_flag", false);
            EditorUtils.refreshData(flagsObject);
            AdhocLogger.debug("Flag", "Get server data");
        } catch (JSONException e) {
            AdhocLogger.warn("Flag", "Get server data", e.toString());
            deliverLocalFlags(null);
        }finally {
            AdhocLogger.debug("Flag", "Get server data", "End.");
        }
    }

    /**
     * Runs on the caller's thread; callers post it to the main handler when needed.
     */
    static void deliverFlags(JSONObject flagResponseJson, OnAdHocReceivedData callback) {
        if (null != callback) {
            // A null argument means "use whatever is saved", which may also be null.
            if (flagResponseJson == null) {
                flagResponseJson = getSavedFlags();
            }

            ExperimentFlags flags = null;
            // With nothing saved the callback gets ExperimentFlags' null experiment flag object
            // and never a null reference.
            if (flagResponseJson == null) {
                flags = ExperimentFlags.getNullExperimentflag();
            } else {
                flags = new ExperimentFlags(flagResponseJson);
            }

            // Every delivery is marked EXPERIMENT_OK, including the fallback cases.
            flags.setFlagState("EXPERIMENT_OK");
            callback.onReceivedData(flags);
        }
    }

    /**
     * 检查是否需要上报uv事件.
     */
    public static boolean isAutoExpNeedTrackUv() {
        // Reads the mark that parseFlags raises for new automated experiments; false when it has
        // never been set.
        AdhocLog.info("FlagUtils", "checkAutoExpNeedTrackerUV -------- ");
        return PreferenceHelper.getBoolean("adhoc_is_need_track_uv_atuo", false);
    }

    /**
     * 标记自动化实验需要上报uv
     */
    public static void setAutoExpNeedTrackUv() {
        AdhocLog.info("FlagUtils", "saveAutoExpNeedTrackerUV -------- ");
        PreferenceHelper.putBoolean("adhoc_is_need_track_uv_atuo", true);
    }

    public static void resetAutoExpNeedTrackUv() {
        // Clears the mark; parseFlags sets it again whenever it meets an automated experiment
        // whose id is not stored.
        AdhocLog.info("FlagUtils", "resetAutoExpNeedTrackerUV -------- ");
        PreferenceHelper.putBoolean("adhoc_is_need_track_uv_atuo", false);
    }

    static JSONObject getSavedFlags(){
        JSONObject flagsObject = null;
        // Returns null when nothing is saved or the saved text fails to parse.
        String jsonString = PreferenceHelper.getString("adhoc_abtest_flags", "");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                flagsObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                AdhocLog.warn(e);
            }
        }
        return flagsObject;

    }

    /**
     * 获取保存起来的自动化可视化实验flags.
     */
    public static JSONObject getAutoVisualFlags() {
        JSONObject autoVisualFlagjson = null;
        // Saved as "{}" when a response had flags but no visual entry, so this gives an empty
        // object then and null only when nothing was ever saved or parsing fails.
        String string = PreferenceHelper.getString("adhoc_abtest_flags_auto_visual", "");
        if (!TextUtils.isEmpty(string)) {
            try {
                autoVisualFlagjson = new JSONObject(string);
            } catch (JSONException e) {
                AdhocLog.warn(e);
            }
        }
        return autoVisualFlagjson;
    }

    public static boolean isFlagsEmpty(){
        // Also true when the saved text cannot be parsed.
        return getSavedFlags() == null;
    }

    static HttpResponse executeFlagRequest() {
        JSONObject postData = CustomPropertyStore.getInstance(AdhocTracker.sAdhocContext).getPropertiesJson();
        HttpRequest request = HttpRequest.create().body(postData.toString()).url("https://experiment.abtest-service.example/get_flags_async");
        // Blocks the calling thread; only the background executor calls it, and unlike
        // requestFlags it sets no timeout on the request.
        return HttpClient.getInstance().execute(request);
    }

    private static void saveRefreshTimestamp() {
        // Kept both in memory and in preferences so the value survives a process restart.
        lastRefreshTime = System.currentTimeMillis();
        PreferenceHelper.putLong("get_flag_timestamp", lastRefreshTime);
    }

    static{
        // Runs once at class load, before any method can compare against or update the timestamp.
        lastRefreshTime = PreferenceHelper.getLong("get_flag_timestamp", 0);
    }
}
