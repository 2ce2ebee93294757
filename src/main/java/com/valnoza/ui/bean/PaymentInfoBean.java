/*
 * Holds the trade number of a payment together with three follow-up links, all stored as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PaymentInfoBean implements Serializable {

    public String tradeNo;
    public String contractLink;//主动签约跳转链接
    public String successJumpLink;//支付成功跳转链接
    public String failJumpLink;//支付失败跳转链接

}
