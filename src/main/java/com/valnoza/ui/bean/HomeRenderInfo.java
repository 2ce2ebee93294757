package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Flags and counts here are Strings. isCountDown parses enableCountdown and countdownSeconds as
 * numbers.
 */
public class HomeRenderInfo implements Serializable {


    /**
     * topline : yes
     * bottomLine : no
     */

    public String topline;
    public String bottomLine;

    public String enableCountdown;// 是否启用倒计时 0否 1启用
    public String countdownSeconds;// 倒计时时间

    public String enableShowListButton;// 是否显示显示专列按钮  0否 1启用

    public String showListButtonTitle;// 专列 按钮文字

    public String showListButtonUrl;// 专列 按钮跳转

}
