/*
 * Carries the content of one share action: images, links, title, description, type and optional
 * raw image bytes.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public String bgImg;
    public String bannerImg;
    public String link;
    public String shareType;
    public String title;
    public String imgUrl;
    public String desc;
    public String url;
    public byte[] bmpAry;
}
