/*
 * Serializable holder for shared web content: a title and url set by the constructor, plus
 * optional image and message.
 */
package com.valnoza.ui.main.common.webview.bean;

import java.io.Serializable;

public class WebShareBean implements Serializable {


    //分享标题
    public String title;
    //分享url
    public String url;

    public String image;

    public String message;

    public WebShareBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

}
