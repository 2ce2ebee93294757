/*
 * Describes one popup: its ids, show count and period, texts, image and link, and close and type
 * settings, all kept as strings, so numeric or flag values such as showTimes must be parsed before
 * use.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PopupViewBean implements Serializable {

    public String id;
    public String scenarioId;
    public String showTimes;
    public String showPeriod;
    public String primaryText;
    public String highlightText;
    public String description;
    public String btnText;
    public String title;
    public String img;
    public String url;
    public String isClose;
    public String popupType;
    public String showType;


}
