/*
 * One carousel image: its width and height as text, the image URL and the URL it redirects to.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 轮播返回图 实体
 */

public class HeroItemBean implements Serializable {

    public String coverWidth;
    public String coverHeight;
    public String imageUrl;
    public String redirectUrl;
}
