/*
 * Describes one item with an id, names, texts, coupon type and name, an image, and point and value
 * amounts kept as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PointInfoBean implements Serializable {

    public int itemId;
    public String itemName;
    public String itemText;
    public int itemCouponType;
    public String itemCouponName;
    public String itemImgUrl;
    public String pointText;//价格一下的描述
    public String totalPointText;//支付的时候的总描述
    public String itemPoint;
    public String itemValue;


}
