// Stand-in for JPush's cn.jpush.android.api.BasicPushNotificationBuilder (not served on Maven Central):
// holds the notification settings the app sets; push is accepted and dropped, so nothing reads them.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public String developerArg0;

    public BasicPushNotificationBuilder(Context context) {
    }
}
