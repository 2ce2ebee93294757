/*
 * Wraps the result of a submitted order as one single-rent order entry.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 提交订单结果
 */

public class GenerateOrderResultBean implements Serializable {
    public SingleRentOrderBean generateOrderResult;

}
