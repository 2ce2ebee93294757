// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.TitleBarConfig (not served on Maven Central): the chat title bar's right button.
package com.qiyukf.unicorn.api;

public class TitleBarConfig {
    public int titleBarRightImg;
    public String titleBarRightText;
    public OnTitleBarRightBtnClickListener onTitleBarRightBtnClickListener;
}
