package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CouponList implements Serializable {

    public List<UserCanGetCouponDetailVOListBean> userCanGetCouponDetailVOList;

    public static class UserCanGetCouponDetailVOListBean implements Serializable {
        /**
         * couponType : upgrade
         * couponValue : get 5 day express
         * showTitle : get 5 day express
         * showSubtitleTitle : only available for oder does not less than 30USD
         * canGetStatus : 3  可领取，，，5已领取
         */
        public String couponType;//优惠券类型
        public String couponValue;//红包金额
        public String showTitle;//优惠券标题
        public String showSubtitleTitle;//子标题
        public String templateId;//点领取优惠券时用到
        /**
         * canGetStatus is 3 while the coupon can still be claimed and 5 once it has been claimed,
         * as in the sample note.
         */
        public int canGetStatus;//优惠券状态
    }
}
