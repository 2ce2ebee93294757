/*
 * Keeps the current SDK configuration and the time it was last fetched, both read from
 * PreferenceHelper when the single instance is first created. pullFromServer requests the
 * configuration asynchronously. On success, handleResponse parses it, stores it, records the pull
 * time, tracks an event and applies it. shouldPull decides whether a new fetch is due.
 */
package com.fentenor;

import com.fentenor.adhocsdk.AdhocTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {


    /**
     * Because preferences are read here, the first getInstance call needs PreferenceHelper to have
     * a context when the provider is in use, or initialization fails.
     */
    private AdhocConfig2 config=AdhocConfig2.loadFromPrefs();
    private long lastPullTime= PreferenceHelper.getLong("config_last_pull_data_time", 0);

    ConfigManager() {

    }

    private void saveLastPullTime() {
        lastPullTime = System.currentTimeMillis();

        PreferenceHelper.putLong("config_last_pull_data_time", lastPullTime);
    }

    public AdhocConfig2 getConfig() {
        return config;
    }

    /**
     * A body that isn't a JSON object throws before config is replaced, so the old values, the
     * stored ones and the pull time all stay unchanged.
     */
    final void handleResponse(HttpResponse httpResponse) throws JSONException {
        String body= httpResponse.getBody().asString();
        AdhocLog.log("Config_Tag","doAfterSuccess = "+body);
        config=AdhocConfig2.fromJson(new JSONObject(body));
        config.saveToPrefs();
        saveLastPullTime();
        AdhocTracker.track("Event-GET_SDK_CONFIG", 1);
        applyConfig();
    }



    public void pullFromServer(){
        String path = "https://cdn-api.sdkconfig.example/apps/{app_id}/sdk_config";
        path = path.replace("{app_id}", AdhocTracker.APPKEY);
        HttpRequest httpRequest= HttpRequest.builder().url(path).build();


        HttpClient.getInstance().execute(httpRequest, new HttpCallback() {
            @Override
            public void onFailed(HttpRequest httpRequest, HttpResponse httpResponse) {
                AdhocLogger.warn("Config", "Get server data", HttpResponse.describe(httpResponse));
            }

            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (httpResponse == null) {
                    AdhocLogger.warn("Config", "Get server data", "The response is null.");
                    return;
                }

                try {
                    handleResponse(httpResponse);
                    AdhocLogger.debug("Config", "Get server data", "Success");
                } catch (JSONException e) {
                    AdhocLogger.warn("Config", "Get server data", e.toString());
                }
            }


        });

    }

    /**
     * 86400000 ms is 24 hours. With no pull stored, lastPullTime is 0, so the first call returns
     * true, and the result is always true while AdhocLogger is enabled.
     */
    public boolean shouldPull(){
        long cha=System.currentTimeMillis() - lastPullTime;
        AdhocLog.log("ConfigFile","cha = "+cha+"ConfigIntervalTime = "+86400000L);
        return System.currentTimeMillis() - lastPullTime >= 86400000L || AdhocLogger.isEnabled();
    }

    public void applyConfig(){
        // An interval of 0, as from a missing key, leaves ForegroundState as it was.
        if(config.getFlagInterval>0){
            ForegroundState.setFlagInterval(AdhocTracker.sAdhocContext, config.getFlagInterval);
        }
        if(config.trackInterval>0){
        }
    }

    private static class Holder {
        static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return Holder.INSTANCE;
    }
}
