/*
 * One home topic, with ids, time fields, a show flag and a view count all held as strings, plus
 * titles, an image and two links.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class HomeTopicBean implements Serializable {

    public String id;
    public String postingId;
    public String serverTime;
    public String endTime;
    public String isShow;
    public String title;
    public String titleEn;
    public String imagePath;
    public String subtitle;
    public String url;
    public String redirectUrl;
    public String startTime;
    public String lookNum;
}
