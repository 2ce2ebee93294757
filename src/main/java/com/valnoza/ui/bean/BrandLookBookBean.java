/*
 * Holds a serializable editor-pick banner with a numeric id and category plus title, description,
 * image and link text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Description : 编辑推荐
 */

public class BrandLookBookBean implements Serializable{

    public int id;
    public String bannerTitle;
    public String bannerDesc;
    public String bannerImage;
    public String bannerUrl;
    public int category;
}
