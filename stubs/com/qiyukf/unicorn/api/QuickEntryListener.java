// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.QuickEntryListener (not served on Maven Central).
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class QuickEntryListener {
    public abstract void onClick(Context context, String shopId, QuickEntry quickEntry);
}
