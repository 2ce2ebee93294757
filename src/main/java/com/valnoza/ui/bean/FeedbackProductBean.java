/*
 * Holds one product's review form data: image, names, detail id and size, point values, the tag
 * lists offered for product, washing and quality, the scores chosen and free-text feedback.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackProductBean implements Serializable {

    public String imagePath;
    public String productName;
    public String brandName;
    public int detailId;
    public String size;
    public int productPoint;
    public List<ReviewTagBean> reviewTags;
    public int washPoint;
    public List<ReviewTagBean> washingTags;
    public List<ReviewTagBean> productTags;
    public List<QualityTagInfoBean> qualityTagInfo;

    /**
     * Starts as an empty list, unlike the other tag lists, which stay null until something assigns
     * them.
     */
    public List<ReviewTagBean> productTagsFilter = new ArrayList<>();

    public int productScore;//产品评分
    public int washingScore;//物洗评分

    public String feedback;

}
