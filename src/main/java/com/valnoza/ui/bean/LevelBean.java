/*
 * Plain data holder for one membership level's display values, almost all kept as strings, with
 * nested benefit values; both classes are Serializable.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员等级说明
 */
public class LevelBean implements Serializable {
    /**
     * A non-static inner class, so each instance is bound to an enclosing LevelBean.
     */
    public class MemberBenefits implements Serializable{
        public String userBoxSlotCount; //箱位数
        public String birthdayGift;// 生日礼
        public String saleDiscount;// 销售商品折扣
    }
    public String levelName;
    public String totalPoint; //总箱币
    public String levelImage;
    public String cardTip;
    public List<String> benefitImageUrl;
    public String userBenefitUrl;
    public MemberBenefits memberBenefits;
    public String userLevelContent;
    public String currentLevel;
}
