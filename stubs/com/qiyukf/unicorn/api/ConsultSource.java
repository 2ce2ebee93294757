// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.ConsultSource (not served on Maven Central): where a chat was opened from.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsultSource implements Serializable {
    public final String uri;
    public final String title;
    public final String custom;
    public String shopId;
    public long groupId;
    public long faqGroupId;
    public boolean robotFirst;
    public ProductDetail productDetail;
    public ArrayList<QuickEntry> quickEntryList;
    public SessionLifeCycleOptions sessionLifeCycleOptions;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
