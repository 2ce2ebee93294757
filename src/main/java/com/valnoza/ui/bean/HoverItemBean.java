package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * The sample image and redirect values are paths, not full URLs.
 */
public class HoverItemBean implements Serializable {

    /**
     * imageUrl : /zph/YES-640_01.png
     * redirectUrl : /hrb/page/jingxuan
     * displayText : 首页精选
     */

    public String imageUrl;
    public String redirectUrl;
    public String displayText;
}
