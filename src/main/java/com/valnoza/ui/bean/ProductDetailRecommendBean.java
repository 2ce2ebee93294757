/*
 * Holds recommended, related and inner product lists; the two max counts arrive as Strings, not
 * numbers.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品
 */

public class ProductDetailRecommendBean implements Serializable {
    public ArrayList<ProductBean> recommendedProducts;
    public ArrayList<ProductBean> relatedProducts;
    public List<ProductBean> innerProducts;
    public String innerMaxCount;
    public String maxCount;
}
