/*
 * Pairs the user's point account data with the details of one item, each in a static nested bean.
 * Nearly every field is a String, even stock, prices and counts, so callers parse them before
 * arithmetic; paymentType is the only int.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PointItemDetailBean implements Serializable {
    public UserPointInfoBean userPointInfo;
    public ItemInfoBean itemInfo;

    /**
     * Uses snake_case field names, unlike the camelCase ItemInfoBean beside it.
     */
    public static class UserPointInfoBean implements Serializable {
        public String level;//会员等级
        public String level_name;//会员等级名称
        public String level_exp;//经验值系数
        public String level_next;//下一等级
        public String level_begin;//该等级起始经验值
        public String point_total;//总积分
        public String point_available;//可用积分
        public String buy_discount_rate;//折扣代码
        public String point_factor;

    }

    /**
     * Being static nested, both classes can be created on their own without a PointItemDetailBean.
     */
    public static class ItemInfoBean implements Serializable {

        public String itemType;
        public String itemId;
        public String itemUseType;
        public String itemTitle;
        public String itemStock;
        public String price;
        public String saleTime;
        public String imgUrl;
        public String isShow;
        public String priceText;
        public String moneyPrice;
        public String userLevel;
        public String promotionId;
        public String saleEnd;
        public String bigImgUrl;
        public String specialDescriptionUrl;
        public String couponTemplateId;
        public String itemCouponType;
        public String itemDesc;
        public String itemDescStandard;
        public String usageDescStandard;
        public String itemNumber;
        public String itemValidDays;
        public String itemDeviceType;
        public String itemExchange;
        public String itemValue;
        /**
         * As the one int field, paymentType reads as 0 when unset, while the string fields read as
         * null.
         */
        public int paymentType;


    }
}
