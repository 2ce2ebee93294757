// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.QuickEntry (not served on Maven Central): a quick-entry button of the chat.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class QuickEntry implements Serializable {
    private final long id;
    private final String name;
    private final String iconUrl;

    public QuickEntry(long id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public long getId() {
        return id;
    }
}
