/*
 * Receives JPush broadcasts and handles them by action string. On registration it stores the ID in
 * prefs, sends it to the server and sets it as a Sensors profile property. Received and opened
 * notifications are both tracked as a Sensors "$AppClick" event that differs only in
 * "$element_type". Opening a notification also parses its extras into a JPushEvent and starts
 * MainActivity or NewWelcomeActivity with that event attached. Custom messages are ignored.
 */
package com.valnoza.ui.receive;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.base.ActivityStack;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewWelcomeActivity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.event.other.JPushEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class JGPushReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(this.notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        String action = intent.getAction();
        // The constant string calls equals, so a null action falls through every branch without
        // throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            //获取registerId(jpush)
            String registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            /**
             *注册jpush成功，向服务器传递id
             */
            DefaultInfoPrefs.getInstance().putString("jpush_registration_id", registrationId);
            // The ID is saved to prefs before this block, so it is kept even if the server call or
            // the analytics call throws. Any exception here is swallowed.
            try {
                ApiRequest.getInstance().registerJPush(registrationId);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jgAndroidId", registrationId);
                SensorsDataAPI.sharedInstance(context).profileSet(jsonObject);
            } catch (Exception e) {
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            //自定义消息不处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            //神策收到通知
            trackPushClick("ReceivePush", bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            //神策打开通知
            trackPushClick("ViewPush", bundle);
            dispatchPushExtras(context, bundle);
        }
    }

    /**
     * Missing keys become empty strings through optString. If the EXTRA JSON cannot be parsed, the
     * whole event is dropped silently.
     */
    private void trackPushClick(String name, Bundle bundle) {
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String pushId = json.optString("pushId");
            String postMethod = json.optString("postMethod");
            String manualPushId = json.optString("manualPushId");

            JSONObject properties = new JSONObject();
            properties.put("$element_type", name);
            properties.put("postMethod", postMethod);
            properties.put("manualPushId", manualPushId);
            properties.put("pushId", pushId);
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (Exception e) {
        }
    }

    /**
     * Type 1 carries the alert text and a URL, type 2 a product ID, and type 3 only the type.
     */
    private void dispatchPushExtras(Context context, Bundle bundle) {
        //jpush相关
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            int type = json.optInt("type");
            JPushEvent event = null;
            if (type == 1) {
                //type-1:webview
                event = new JPushEvent(type, bundle.getString("cn.jpush.android.ALERT"), json.optString("url"));
            } else if (type == 2) {
                //type-2:product
                event = new JPushEvent(type, json.optString("productId"));
            } else if (type == 3) {
                event = new JPushEvent(type);
            }
            // This runs for any parsed type, so an unknown type such as 0 still opens the app,
            // with a null event extra.
            launchMainActivity(context, event);
        } catch (JSONException e) {
        }
    }

    private void launchMainActivity(Context context, JPushEvent event) {
        //是否已经启动
        Intent mIntent;
        // If MainActivity is already on the activity stack, the intent targets it directly.
        // Otherwise the app is entered through the welcome screen.
        if (ActivityStack.findByClassName("com.valnoza.ui.activity.MainActivity") != null)
            mIntent = new Intent(context, MainActivity.class);
        else
            mIntent = new Intent(context, NewWelcomeActivity.class);
        mIntent.putExtra(JPushEvent.JPUSHEVENT, event);
        // NEW_TASK is needed because the start comes from a receiver's context and not an
        // activity's. CLEAR_TOP brings an existing target instance forward by finishing the
        // activities above it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
