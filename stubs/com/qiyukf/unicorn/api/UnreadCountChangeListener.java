// Stand-in for Qiyu (NetEase) customer-service SDK interface com.qiyukf.unicorn.api.UnreadCountChangeListener (not served on Maven Central).
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
