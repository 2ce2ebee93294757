/*
 * Gathers the nested beans for one order's detail view (courier status, prices, product, recipient
 * and refund data) alongside three int flag fields.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderDetailInfoBean implements Serializable {

    public int hasComment;
    public int showCourierBtn;
    public int showRefundDetailBtn;
    public OrderCourierStatusBean orderCourierStatus;
    public OrderPriceInfoBean orderPriceInfo;
    public OrderProductInfoBean orderProductInfo;
    public OrderUserInfoBean orderUserInfo;
    public RefundInfoBean refundInfo;

}
