/*
 * Holds a serializable entry in a curated collection. It links a brand to its collection by id and
 * carries names, images, logo colours, a short review, sort key and icon; every field is a string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Description : 品牌精选里面的item
 */

public class BrandHallItemBean implements Serializable{
    public String id;
    public String brandCollectionId;
    public String brandId;
    public String category;
    public String isNewArrival;
    public String coverImgUrl;
    public String logoImgUrl;
    public String logoColor;
    public String blackLogoImage;
    public String brandEnName;
    public String brandZhName;
    public String shortReview;
    public String sort;
    public String brandProfile;
    public String iconImgUrl;
    public String iconText;
}
