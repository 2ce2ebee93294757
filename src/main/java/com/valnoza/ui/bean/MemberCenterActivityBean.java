/*
 * Serializable item record in which every field, including value, stock, price and valid days, is
 * a string, so numeric use needs parsing first.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class MemberCenterActivityBean implements Serializable {

    public String itemId;
    public String itemType;
    public String itemTitle;
    public String itemDesc;
    public String itemValue;
    public String itemValidDays;
    public String itemNumber;
    public String itemStock;
    public String itemUseType;
    public String itemExchange;
    public String imgUrl;
    public String bigImgUrl;
    public String isEntity;
    public String isShow;
    public String itemDeviceType;
    public String price;
    public String moneyPrice;
    public String itemCouponType;
    public String saleTime;
    public String promotionId;
    public String userLevel;

    /**
     * saleEnd sits apart from saleTime but is also a string.
     */
    public String saleEnd;
}
