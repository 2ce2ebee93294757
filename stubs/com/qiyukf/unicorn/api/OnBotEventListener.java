// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.OnBotEventListener (not served on Maven Central).
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
