/*
 * Bundles a size URL, both size-info forms and product info so they travel together as one
 * Serializable object.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 详情组合3个类
 */

public class ProductDetailCombineBean implements Serializable {
    public String sizeUrl;
    public ProductDetailBean.NewSizeInfoBean newSizeInfo;
    public RecommendSizeInfoBean recommendSizeInfo;
    public ProductInfoBean productInfoBean;
}
