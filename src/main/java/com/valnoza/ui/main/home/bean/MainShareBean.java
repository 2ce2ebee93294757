/*
 * Serializable holder of a share entry's title, link, picture and id.
 */
package com.valnoza.ui.main.home.bean;

import java.io.Serializable;

public class MainShareBean implements Serializable {
    public String title;
    public String url;
    public String pic;
    public int id;
}
