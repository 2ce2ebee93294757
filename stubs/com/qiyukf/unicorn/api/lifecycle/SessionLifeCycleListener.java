// Stand-in for Qiyu (NetEase) customer-service SDK interface com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleListener (not served on Maven Central).
package com.qiyukf.unicorn.api.lifecycle;

public interface SessionLifeCycleListener {
    void onLeaveSession();
}
