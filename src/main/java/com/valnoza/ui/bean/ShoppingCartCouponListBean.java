/*
 * Holds the list of coupons offered for the cart, each with amounts, display texts, validity
 * bounds and a status code.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartCouponListBean implements Serializable {

    public List<CouponDetailVOSBean> couponDetailVOS;

    public static class CouponDetailVOSBean implements Serializable {
        public int couponId;
        public int couponTemplateId;
        public int couponType;

        public String desc;
        public String notUseDesc;
        public String couponTitle;
        public double useLimit;//满x元使用
        public String specialName;//兑换码类型的优惠券，该优惠券说明
        public String value;
        public String addTime;
        public String validityContent;//有效时间
        public String thresholdContent;//门槛描述
        public String remark;
        public int status;//0:未使用，1:使用中 2:已使用, 3:已过期, 4:已锁定
        public String useType;
        public String typeIcon;
        /**
         * startDate and expDate are long values, unlike addTime and validityContent, which are
         * strings.
         */
        public long startDate;
        public long expDate;
        /**
         * Being a plain boolean, it stays false until the client marks a coupon as chosen.
         */
        public boolean isSelected;//客户端自己用

        public int pidListId;//商品专用优惠券，没使用时为0
    }
}
