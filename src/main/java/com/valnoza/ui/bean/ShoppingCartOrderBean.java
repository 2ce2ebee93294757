/*
 * Describes the checkout screen's data: payable, discount, coupon, member and shipping amounts,
 * the consignee, a coupon summary, an optional notice, and cart items split into a discounted
 * group and a non-discounted group. Money amounts are kept as strings, so any arithmetic needs
 * parsing first.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 结算界面
 */
public class ShoppingCartOrderBean implements Serializable {

    public String userAgreementUrl;
    public String cartId;
    public String totalShouldPay;
    public String totalDiscountAmount;
    public OrderDiscountBean orderDiscount;
    public String totalActualPay;
    public String expressFee;
    public String couponDiscount;
    public String memberDiscount;

    public ConsigneeInfoBean consigneeInfo;

    public DiscountProductDetailBean discountProductDetail;
    public CouponDetailBean couponDetail;
    public NonDiscountProductDetailBean nonDiscountProductDetail;

    public CartNoticeBean cartNotice;

    public static class OrderDiscountBean implements Serializable {
        public List<String> discountDesc;
        public String discountTitle;
    }

    /**
     * Each product group carries its own totalActualPay alongside the order-level totalActualPay,
     * and nothing here derives one from the other.
     */
    public static class DiscountProductDetailBean implements Serializable {
        public String totalActualPay;
        public String couponDiscount;
        public List<CartItemDetailBean> cartItemDetail;
    }

    public static class NonDiscountProductDetailBean implements Serializable {
        public String totalActualPay;
        public List<CartItemDetailBean> cartItemDetail;
    }


    /**
     * couponNum and unusableCouponNum are independent counts, and defaultCouponId and
     * defaultCouponName describe the default coupon.
     */
    public static class CouponDetailBean implements Serializable {
        public String defaultCouponName;
        public int couponNum;
        public int unusableCouponNum;
        public int defaultCouponId;
    }

    public static class ConsigneeInfoBean implements Serializable {
        public String addressId;
        public String userName;
        public String mobile;
        public String address;
    }

    public static class CartNoticeBean implements Serializable {
        public String noticeText;
        public String noticeJumpUrl;
        public String noticeType;
    }
}
