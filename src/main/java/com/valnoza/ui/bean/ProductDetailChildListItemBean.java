/*
 * Pairs a section title with the product list shown on a secondary recommendation page.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情页面推荐列表二级页面数据
 */

public class ProductDetailChildListItemBean implements Serializable {
    public String title;
    public ArrayList<ProductBean> items;

    /**
     * Keeps the given list by reference, so later changes to it show through here.
     */
    public ProductDetailChildListItemBean(ArrayList<ProductBean> items, String title) {
        this.items = items;
        this.title = title;
    }
}
