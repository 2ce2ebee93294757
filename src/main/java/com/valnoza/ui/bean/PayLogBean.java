package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Amounts are strings, so they must be parsed before any arithmetic.
 */
public class PayLogBean implements Serializable {


    public int id;
    public String payNo;//账户流水号
    public String sale;//销售单号
    public String payDay;//支付日期
    public String payTime;//支付时间
    public String payName;//支付方式
    public String shouldPay;//应付金额
    public String realPay;//实付金额
}
