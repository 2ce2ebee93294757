/*
 * Pairs one page of product comments with its PageBean paging info.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论列表
 */

public class ProductCommentTotilBean implements Serializable {

    public List<ProductCommentBean> feedbackList;
    public PageBean pageInfo;
}
