// Stand-in for JPush's cn.jpush.android.api.CustomPushNotificationBuilder (not served on Maven Central):
// holds the custom notification layout the app sets; push is accepted and dropped, so nothing reads it.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        super(context);
    }
}
