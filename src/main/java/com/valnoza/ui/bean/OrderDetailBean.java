/*
 * Holds one product line of an order, with its price kept as text; OrderInfoBean lists these in
 * orderDetails.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    public int productId;
    public String skuName;
    public String brandName;
    public String productName;
    public String thumbPic;
    public String salePrice;
}
