/*
 * Serializable holder combining refund address, refund detail, product info and order status, plus
 * an int flag for the cancel button.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RefundDetailInfoBean implements Serializable{

    public RefundAddressBean refundAddress;
    public RefundDetailBean refundDetail;
    public OrderRefundProductInfoBean orderProductInfo;
    public OrderStatusInfoBean orderStatusInfo;
    public int showCancelBtn;
}
