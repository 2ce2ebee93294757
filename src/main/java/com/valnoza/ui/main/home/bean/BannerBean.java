/*
 * Serializable data holder for one banner entry: id, picture URL, title, link URL and a numeric
 * type.
 */
package com.valnoza.ui.main.home.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private static final long serialVersionUID = 6056942127197772906L;
    public int id;
    public String pic_url;
    public String title;
    public String url;

    public int type;
}
