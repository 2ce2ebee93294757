// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions (not served on Maven Central).
// No session runs here, so the listener is kept and never called.
package com.qiyukf.unicorn.api.lifecycle;

import java.io.Serializable;

public class SessionLifeCycleOptions implements Serializable {
    private transient SessionLifeCycleListener sessionLifeCycleListener;

    public SessionLifeCycleOptions setSessionLifeCycleListener(SessionLifeCycleListener listener) {
        this.sessionLifeCycleListener = listener;
        return this;
    }
}
