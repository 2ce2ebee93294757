/*
 * Serializable holder for share data (image address, title, description and two link strings),
 * with no logic of its own.
 */
package com.valnoza.ui.main.me.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public String imgUrl;
    //分享标题
    public String title;
    //分享描述
    public String desc;
    // 分享链接
    public String url;

    public String link;
}
