/*
 * Handles push SDK broadcasts: it saves the registration id and sends it to the analytics user
 * profile, and it records analytics events when a notification arrives or is opened. On open, it
 * parses the notification's extra JSON into a JPushEvent. That event is sent to MainActivity if
 * ActivityStack already holds it, and to WelcomeActivity otherwise.
 */
package com.valnoza.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.base.ActivityStack;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.WelcomeActivity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.event.other.JPushEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送自定义广播接收者
 */
public class JPushReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every branch reads from the extras, so a broadcast without extras is ignored entirely.
        if (bundle != null) {
            // registration_Id
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String mRegistrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                // Saved under the key "jpush_registration_id" before the analytics call, so the
                // saved id does not depend on that call succeeding.
                DefaultInfoPrefs.getInstance().putString("jpush_registration_id", mRegistrationId);

                try {
                    JSONObject properties = new JSONObject();
                    properties.put("jgAndroidId", mRegistrationId);
                    // Links the push id to the analytics user profile; any exception is ignored.
                    SensorsDataAPI.sharedInstance(context).profileSet(properties);
                } catch (Exception ignored) {

                }


            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // 自定义消息不处理
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

                try {
                    JSONObject properties = new JSONObject();
                    properties.put("msg_title", title);
                    // The same msg_id is sent with the opened event, so received and opened events
                    // can be matched.
                    properties.put("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
                    SensorsDataAPI.sharedInstance(context).track("AppReceivedNotification", properties);
                } catch (Exception ignored) {

                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {



                try {
                    JSONObject properties = new JSONObject();
                    properties.put("msg_title", bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
                    properties.put("msg_id", bundle.getString(JPushInterface.EXTRA_MSG_ID));
                    SensorsDataAPI.sharedInstance(context).track("AppReceivedNotificationOpened", properties);
                } catch (Exception ignored) {

                }

                // Tracking runs first, so the open event is recorded even when the extras cannot
                // be parsed and no screen is launched.
                dispatchOpenedNotification(context, bundle);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                // RICH PUSH 回调不处理
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        }
    }

    /**
     * 处理打开通知
     */
    private void dispatchOpenedNotification(Context context, Bundle bundle) {
        try {
            // A JSONException from bad extras is caught below, and then no activity is started.
            JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            // optInt gives 0 when "type" is missing or not a number, so such a payload reaches the
            // last branch and opens the app with a null event.
            int type = json.optInt("type");

            if (type == 1) {
                // Type 1 carries the alert text and a url, and type 2 carries a productId. For
                // example, {"type":2,"productId":"7"} becomes JPushEvent(2, "7").
                startTargetActivity(context, new JPushEvent(type, bundle.getString(JPushInterface.EXTRA_ALERT), json.optString("url")));
            } else if (type == 2) {
                startTargetActivity(context, new JPushEvent(type, json.optString("productId")));
            } else if (type == 3) {
                startTargetActivity(context, new JPushEvent(type));
            } else {
                //其他
                startTargetActivity(context, null);
            }
        } catch (JSONException ignored) {

        }
    }

    /**
     * 跳转到推送的目标界面
     */
    private void startTargetActivity(Context context, JPushEvent jpushEvent) {

        // The lookup uses the class-name string, so it must match MainActivity's fully qualified
        // name.
        if (ActivityStack.findByClassName("com.valnoza.ui.activity.MainActivity") == null) {
            //如果MainActivity未启动，跳转到WelcomeActivity
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra(JPushEvent.JPUSHEVENT, jpushEvent);
            // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
            // finishes any activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            // A null event is still put as the extra, so the target reads null in that case.
            intent.putExtra(JPushEvent.JPUSHEVENT, jpushEvent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

}
