/*
 * Holds the brand details for a product detail page: names, logo and cover images, a product
 * count, profile text, follow state and a list of product tags, with no behavior of its own.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 详情 品牌信息
 */

public class ProductBrandInfoBean implements Serializable {

    public String brandName;
    public String blackLogoImage;
    public String remark;
    public String logoColor;
    public String brandTag;
    public String coverUrl;
    public String logoImgUrl;
    public int brandId;
    public int brandProductCount;
    public String brandProfile;
    public String brandSite;
    /**
     * Declared as a String, not a boolean.
     */
    public String isFollow;
    public List<ProductTagVOListBean> productTagVOList;
}
