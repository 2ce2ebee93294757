/*
 * Wraps the couponsList array of CouponBean entries from a coupon list response.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListBean implements Serializable {

    public List<CouponBean> couponsList;

}
