/*
 * Serializable record for one listed item: ids, names, picture, size and prices as strings, with
 * productId and times as ints.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class InHandShowInfoBean implements Serializable{
    public int productId;
    public String brandName;
    public String productName;
    public String skuMainId;
    public String thumbPic;
    public String skuSize;
    public String marketPrice;
    public String stockId;
    public int times;
    public String salePrice;
    public String promotionTag;

    /**
     * checked is a boolean while isCanBuy is an int, so code reading them has to test each in its
     * own way.
     */
    public boolean checked;
    public int isCanBuy;
}
