// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.YSFUserInfo (not served on Maven Central).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
