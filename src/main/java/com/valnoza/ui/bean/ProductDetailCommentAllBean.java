/*
 * Row data for a view-all-comments entry, holding a title, product id, a float score and a count
 * kept as a String.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 单品详情查看所有评论
 */

public class ProductDetailCommentAllBean implements Serializable {
    public String title;
    public String pid;
    public float feedBackScore;
    public String feedBackCount;

    public ProductDetailCommentAllBean(String title, String pid, float score, String count) {
        this.title = title;
        this.pid = pid;
        this.feedBackScore = score;
        this.feedBackCount = count;
    }
}
