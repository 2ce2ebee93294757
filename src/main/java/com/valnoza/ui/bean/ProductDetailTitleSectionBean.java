/*
 * Header row for a section of the product detail list, with a title and an int type, plus an
 * optional comment score, count and no-comment flag.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 商品详情标题栏目头bean类
 */

public class ProductDetailTitleSectionBean implements Serializable {
    public String title;
    public int type;
    public float feedBackScore;
    public String feedBackCount;
    public boolean noComment;

    /**
     * This form leaves feedBackScore at 0, feedBackCount null and noComment false.
     */
    public ProductDetailTitleSectionBean(String title, int type) {
        this.title = title;
        this.type = type;

    }

    public ProductDetailTitleSectionBean(String title, int type, float feedBackScore, String feedBackCount, boolean noComment) {
        this.title = title;
        this.type = type;
        this.feedBackScore = feedBackScore;
        this.feedBackCount = feedBackCount;
        this.noComment = noComment;
    }
}
