// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.api.UICustomization (not served on Maven Central): chat colours and layout.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int topTipBarBackgroundColor;
    public int topTipBarTextColor;
    public int textMsgColorRight;
    public boolean titleCenter;
}
