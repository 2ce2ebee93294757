/*
 * Holds a serializable coupon item. Template id, name, image, value, price, validity, description,
 * detail link and points are strings, and couponStyle is an int.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

//图标返回的数据实体
public class BuyCouponBean implements Serializable {

    public String itemType;
    public String couponTemplateId;
    public String itemId;
    public String itemImage;
    public String itemName;
    public String itemValue;
    public String itemPrice;
    public String itemValidDays;
    public String itemDesc;
    public String itemDetailUrl;
    public String itemPoint;
    public int couponStyle;
}
