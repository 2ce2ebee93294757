// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.YSFOptions (not served on Maven Central): the SDK's settings.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public TitleBarConfig titleBarConfig;
    public int categoryDialogStyle;
    public OnBotEventListener onBotEventListener;
    public OnMessageItemClickListener onMessageItemClickListener;
    public QuickEntryListener quickEntryListener;
}
