/*
 * Holds a serializable brand banner with id, title, description, image and link, all stored as
 * strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Description : 品牌官Banner
 */

public class BrandBannerBean implements Serializable{

    public String id;
    public String bannerTitle;
    public String bannerDesc;
    public String bannerImage;
    public String bannerUrl;

}
