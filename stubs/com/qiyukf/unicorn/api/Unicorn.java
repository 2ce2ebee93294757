// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.Unicorn (not served on Maven Central).
// No chat service can be reached here: init keeps the options, user data and product messages are dropped, no unread
// counts ever arrive, and openServiceActivity opens the SDK's chat screen (ServiceMessageActivity) as the SDK does.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public class Unicorn {
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        UnicornCore.setOptions(options);
        return true;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return false;
    }

    public static void logout() {
    }

    public static void sendProductMessage(ProductDetail productDetail) {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        ServiceMessageActivity.start(context, title, source);
    }
}
