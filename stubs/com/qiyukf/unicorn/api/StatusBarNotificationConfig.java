// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.StatusBarNotificationConfig (not served on Maven Central):
// the SDK's notification settings; the app sets none of them.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
