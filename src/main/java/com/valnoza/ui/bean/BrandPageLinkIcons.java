/*
 * Holds a serializable icon link: an image address paired with its target URL.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Description : 品牌店铺首页
 */

public class BrandPageLinkIcons implements Serializable {

    public String iconImg;
    public String iconUrl;

}
