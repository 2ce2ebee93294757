package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Width and height are strings such as "600" and "400". Parse them before computing a ratio.
 */
public class BannerInfoBean implements Serializable {

    /**
     * width : 600
     * height : 400
     */

    //banner
    public String imageUrl;
    //linkUrl
    public String link;
    //宽
    public String width;
    //高
    public String height;
}
