/*
 * Describes one checkout line: product identity, display strings, prices kept as strings, a double
 * memberDiscount, a quantity, and two lists of colored text tags.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 购物车结算条目实体类
 */
public class CartItemDetailBean implements Serializable{

    public double memberDiscount;
    public String originalPrice;
    public String productColor;
    public String productDetailUrl;
    public int productId;
    public String productName;
    public String productPicUrl;
    public String productSize;
    public int productType;
    public int qualityType;
    public String salePrice;
    public int skuId;
    /**
     * buyNum starts at 1, so a bean built without setting it counts as one unit.
     */
    public int buyNum = 1;

    public List<SecondRowTagBean> secondRowTag;

    public List<FirstRowTagBean> firstRowTag;

    public static class SecondRowTagBean implements Serializable{
        public String tagColor;
        public String tagText;
    }

    public static class FirstRowTagBean implements Serializable{
        public String tagColor;
        public String tagText;
    }
}
