/*
 * Holds the user's points as a string, the coupons as CouponBean entries, and further offered
 * coupons as BuyCouponBean entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponVOListBean implements Serializable {


    public String userPoint;
    public List<CouponBean> couponVOList;
    public List<BuyCouponBean> moreCouponList;
}
